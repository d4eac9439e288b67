/*
 * Records a consistency group moving between two storage pools. The change type is always MOVE,
 * and the source and destination pools are exposed through the MovedEvent getters.
 */
package com.ibm.replication.hw.xiv.event;

import com.ibm.replication.hw.xiv.cg.ConsistencyGroup;
import com.ibm.replication.hw.xiv.pool.Pool;

public class ConsistencyGroupMovedEvent extends ConsistencyGroupEvent 
	implements MovedEvent {
	
	private Pool poolFrom = null;
	
	private Pool poolTo = null;

	public ConsistencyGroupMovedEvent(EventMetaData metaData, ConsistencyGroup group, Pool poolFrom,
			Pool poolTo) {
		// MOVE is fixed here, so callers cannot build a moved event carrying any other change
		// type.
		super(metaData, group, ChangeType.MOVE);
		this.poolFrom = poolFrom;
		this.poolTo = poolTo;
	}

	@Override
	public Pool getFromPool() {
		return poolFrom;
	}

	@Override
	public Pool getToPool() {
		return poolTo;
	}
	
	@Override
	public String toString() {
		String groupName = (this.getConsistencyGroup() != null) ? this.getConsistencyGroup().getName() : "<null>";
		// Only the group falls back to <null>; both pools are dereferenced directly, so this text
		// needs non-null pools.
		return "Consistency Group with name " + groupName + " has been moved from Storage Pool " + 
		poolFrom.getName() + " to Pool " + poolTo.getName();
	}

}
