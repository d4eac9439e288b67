/*
 * Snap group event fixed to DUPLICATE; the inherited name is the source group and newSnapGroupName
 * is the copy, as "sg1 has been duplicated as sg2".
 */
package com.ibm.replication.hw.xiv.event;

public class SnapGroupDuplicatedEvent
    extends SnapGroupEvent
{

    private final String newSnapGroupName;
    
    public SnapGroupDuplicatedEvent(EventMetaData metaData, String snapGroupName, String newSnapGroupName)
    {
        super(metaData, ChangeType.DUPLICATE, snapGroupName);
        this.newSnapGroupName = newSnapGroupName;
    }
    
    public String getNewSnapGroupName()
    {
        return newSnapGroupName;
    }
    
    public String toString()
    {
        return getSnapGroupName() + " has been duplicated as " + getNewSnapGroupName();
    }
    
}
