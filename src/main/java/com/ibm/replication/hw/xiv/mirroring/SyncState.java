/*
 * Enumerates nine synchronization states, from Initializing through Unknown.
 */
package com.ibm.replication.hw.xiv.mirroring;

public enum SyncState {
	Initializing, Synchronized, Unsynchronized, Consistent, Inconsistent, RPO_OK, RPO_Lagging, Change_Tracking, Unknown
}
