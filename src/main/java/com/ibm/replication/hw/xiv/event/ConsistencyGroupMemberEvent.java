/*
 * Extends the consistency group event with the volume the change concerns, appending that volume's
 * name to the parent's text, or <null> when no volume was given.
 */
package com.ibm.replication.hw.xiv.event;

import com.ibm.replication.hw.xiv.cg.ConsistencyGroup;
import com.ibm.replication.hw.xiv.volume.Volume;

public class ConsistencyGroupMemberEvent extends ConsistencyGroupEvent {

	private final Volume volume;

	/**
	 * The change type comes before the group here, the reverse of the parent constructor, and is
	 * passed on in the parent's order.
	 */
	public ConsistencyGroupMemberEvent(EventMetaData metaData, ChangeType type, ConsistencyGroup group,
			Volume volume) {
		super(metaData, group, type);
		this.volume = volume;
	}

	public Volume getVolume() {
		return this.volume;
	}

	@Override
	public String toString() {
		String volumeName = (this.volume != null) ? this.volume.getName() : "<null>";
		return super.toString() + " for volume " + volumeName;
	}
	
}
