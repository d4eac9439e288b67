/*
 * Carries the name a consistency group had before a rename. The group object supplies the new
 * name, so toString reads as "consistency group old has been renamed to new". The caller passes
 * the change type in rather than having it fixed.
 */
package com.ibm.replication.hw.xiv.event;

import com.ibm.replication.hw.xiv.cg.ConsistencyGroup;

public class ConsistencyGroupRenamedEvent extends ConsistencyGroupEvent {
	
	private final String oldName;
	
	public ConsistencyGroupRenamedEvent(EventMetaData metaData, ConsistencyGroup group, ChangeType type,
			String oldName) {
		super(metaData, group, type);
		this.oldName = oldName;
		
	}

	public String getOldName() {
		return this.oldName;
	}

	@Override
	public String toString() {
		ConsistencyGroup group = this.getConsistencyGroup();
		String cgName = (group != null) ? group.getName() : "<null>";
		// A null group prints as <null> for the new name; the old name is printed as stored.
		return "consistency group " + this.getOldName() + " has been renamed to " + cgName;
	}

}
