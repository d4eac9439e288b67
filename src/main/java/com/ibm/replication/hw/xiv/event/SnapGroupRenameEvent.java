/*
 * Snap group event fixed to RENAME; the inherited name is the old one and newSnapGroupName is the
 * name after the rename, both shown by toString.
 */
package com.ibm.replication.hw.xiv.event;

public class SnapGroupRenameEvent
    extends SnapGroupEvent
{

    private final String newSnapGroupName;
    
    public SnapGroupRenameEvent(EventMetaData metaData, String snapGroupName, String newSnapGroupName)
    {
        super(metaData, ChangeType.RENAME, snapGroupName);
        this.newSnapGroupName = newSnapGroupName;
    }
    
    public String getNewSnapGroupName()
    {
        return newSnapGroupName;
    }
    
    public String toString()
    {
        return getSnapGroupName() + " has been renamed to " + getNewSnapGroupName();
    }
    
}
