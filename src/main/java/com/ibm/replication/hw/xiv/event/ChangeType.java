/*
 * Lists the kinds of change an event can report, from adds, removes and renames to lock state,
 * sync start and end, RPO status and role changes.
 */
package com.ibm.replication.hw.xiv.event;

public enum ChangeType {
	
	ADD, REMOVE, CREATE, DELETE, RENAME, MOVE, RESTORE, DUPLICATE, OVERWRITE, 
	
	DISBAND, // the group was disbanded
	
	LOCK,
	UNLOCK,
	
	CHANGE_PRIORITY,
	ACTIVATED,
	DEACTIVATED,
	SYNC_STARTED,
	SYNC_ENDED,
	RPO_OK,
	RPO_LAGGING,
	ROLES_TO_SLAVE,
	ROLES_TO_MASTER,
	REVERSE_ROLES_TO_MASTER,
	REVERSE_ROLES_TO_SLAVE;

}
