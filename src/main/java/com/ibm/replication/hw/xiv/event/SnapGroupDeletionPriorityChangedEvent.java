/*
 * Snap group event fixed to CHANGE_PRIORITY that records the deletion priority before and after
 * the change.
 */
package com.ibm.replication.hw.xiv.event;

public class SnapGroupDeletionPriorityChangedEvent
    extends SnapGroupEvent
{

    private final int oldPriority;
    private final int newPriority;
    
    public SnapGroupDeletionPriorityChangedEvent(EventMetaData metaData, String snapGroupName, int oldPriority, int newPriority)
    {
        super(metaData, ChangeType.CHANGE_PRIORITY, snapGroupName);
        this.oldPriority = oldPriority;
        this.newPriority = newPriority;
    }
    
    public int getOldPriority()
    {
        return oldPriority;
    }
    
    public int getNewPriority()
    {
        return newPriority;
    }
    
    public String toString()
    {
        // For example, group sg1 with old priority 1 and new priority 3 gives "sg1 has changed
        // deletion priority from 1 to 3".
        return getSnapGroupName() + " has changed deletion priority from " + getOldPriority() + " to " + getNewPriority();
    }
    
}
