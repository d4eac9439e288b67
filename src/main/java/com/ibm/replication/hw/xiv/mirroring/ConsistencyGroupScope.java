/*
 * Scope for a consistency group, given by name; its argument tag is always cg.
 */
package com.ibm.replication.hw.xiv.mirroring;

public class ConsistencyGroupScope extends MirrorScope {

	public ConsistencyGroupScope(String name) {
		super(name);
	}

	public String getTag() {
		return "cg";
	}
}
