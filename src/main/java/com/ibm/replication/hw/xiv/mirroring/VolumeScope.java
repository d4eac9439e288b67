/*
 * Supplies the tag vol, which SyncJobListCommand pairs with the scope's name.
 */
package com.ibm.replication.hw.xiv.mirroring;

public class VolumeScope extends MirrorScope {

	public VolumeScope(String name) {
		super(name);
	}

	@Override
	public String getTag() {
		return "vol";
	}

}
