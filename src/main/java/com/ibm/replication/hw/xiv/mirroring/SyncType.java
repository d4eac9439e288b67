/*
 * Two sync modes; VolumeMirror defaults to sync_best_effort.
 */
package com.ibm.replication.hw.xiv.mirroring;

public enum SyncType {
	sync_best_effort, async_interval
}
