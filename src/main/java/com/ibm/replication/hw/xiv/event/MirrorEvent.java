/*
 * Base event for mirror changes, pairing the event metadata with a ChangeType and the MirrorStatus
 * concerned; subclasses fix the change type or pass it through, and some override toString.
 */
package com.ibm.replication.hw.xiv.event;

import com.ibm.replication.hw.xiv.mirroring.MirrorStatus;

public class MirrorEvent
    extends Event
{

    private final MirrorStatus mirror;
    private final ChangeType changeType;
    
    public MirrorEvent(EventMetaData metaData, ChangeType changeType, MirrorStatus mirror)
    {
        super(metaData);
        this.changeType = changeType;
        this.mirror = mirror;
    }
    
    public ChangeType getChangeType()
    {
        return changeType;
    }
    
    public MirrorStatus getMirror()
    {
        return mirror;
    }

    public String toString()
    {
        return "Mirror Event: " + changeType + " for mirror " + mirror;
    }
    
}
