/*
 * Each constant holds the digit string that getDeletePriority returns, from "0" to "4"; for
 * example, PRIORITY_3 gives "3".
 */
package com.ibm.replication.hw.xiv.utils;

/**
 * The delete_priority of a snapshot or snap group: which snapshots the system deletes first when
 * a pool runs out of space. PRIORITY_0 is never deleted automatically.
 */
public enum DeletePriorityType {

	PRIORITY_0("0"),
	PRIORITY_1("1"),
	PRIORITY_2("2"),
	PRIORITY_3("3"),
	PRIORITY_4("4");

	private final String deletePriority;

	private DeletePriorityType(String deletePriority) {
		this.deletePriority = deletePriority;
	}

	public String getDeletePriority() {
		return deletePriority;
	}
}
