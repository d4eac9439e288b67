/*
 * Snap group event fixed to CREATE that also carries the consistency group it was created from.
 */
package com.ibm.replication.hw.xiv.event;

import com.ibm.replication.hw.xiv.cg.ConsistencyGroup;

public class SnapGroupCreatedEvent
    extends SnapGroupEvent
{
    private final ConsistencyGroup group;
    
    public SnapGroupCreatedEvent(EventMetaData metaData, String snapGroupName, ConsistencyGroup group)
    {
        super(metaData, ChangeType.CREATE, snapGroupName);
        this.group = group;
    }

    /**
     * This may return null!
     * 
     * @return the consistency group, or null
     */
    public ConsistencyGroup getConsistencyGroup()
    {
        return group;
    }

    public String toString()
    {
        // Prints <null> rather than failing when no group is set, e.g. "SnapGroup sg1 created
        // event for cg <null>".
        String groupName = (group != null ? group.getName() : "<null>");
        return "SnapGroup " + getSnapGroupName() + " created event for cg " + groupName;
    }
    
}
