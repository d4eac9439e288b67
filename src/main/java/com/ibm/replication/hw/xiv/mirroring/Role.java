/*
 * Lists the two mirror roles changeRoles can request; its one-argument form passes null instead.
 */
package com.ibm.replication.hw.xiv.mirroring;

public enum Role {
	/**
	 * Master.
	 */
	Master,

	/**
	 * Slave.
	 */
	Slave
}
