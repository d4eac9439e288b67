/*
 * An Event tied to one consistency group and the kind of change it went through, both fixed at
 * construction. toString prints <null> when the group is missing. Of the subclasses shown, one
 * appends to this text and two replace it.
 */
package com.ibm.replication.hw.xiv.event;

import com.ibm.replication.hw.xiv.cg.ConsistencyGroup;

public class ConsistencyGroupEvent extends Event {
	
	private final ConsistencyGroup group;

	private final ChangeType type;

	public ConsistencyGroupEvent(EventMetaData metaData, ConsistencyGroup group, ChangeType type) {
		super(metaData);
		this.group = group;
		this.type = type;
	}
	
	public ConsistencyGroup getConsistencyGroup() {
		return this.group;
	}

	public ChangeType getChangeType() {
		return this.type;
	}
	
	@Override
	public String toString() {
		// The null check keeps toString usable for events whose group could not be resolved.
		String groupName = (this.group != null) ? this.group.getName() : "<null>";
		return "Consistency Group Event of type " + this.type
		+ " for consistency group " + groupName;
	}

}
