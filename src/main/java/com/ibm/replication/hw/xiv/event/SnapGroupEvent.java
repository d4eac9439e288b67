/*
 * Base event for snapshot-group changes, holding the affected group's name and the ChangeType;
 * each subclass here fixes the change type and adds details such as a new name or priorities.
 */
package com.ibm.replication.hw.xiv.event;

public class SnapGroupEvent
    extends Event
{
    private final String snapGroupName;
    private final ChangeType changeType;
    
    public SnapGroupEvent(EventMetaData metaData, ChangeType changeType, String snapGroupName)
    {
        super(metaData);
        this.changeType = changeType;
        this.snapGroupName = snapGroupName;
    }
    
    public ChangeType getChangeType()
    {
        return this.changeType;
    }
    
    public String getSnapGroupName()
    {
        return snapGroupName;
    }
    
    public String toString()
    {
        return "Snap group event of type " + getChangeType() + " for snap group " + getSnapGroupName();
    }
    
    
}
