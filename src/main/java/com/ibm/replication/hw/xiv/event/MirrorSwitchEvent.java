/*
 * Mirror event for role switches that passes the caller's ChangeType through unchanged and keeps
 * the base toString.
 */
package com.ibm.replication.hw.xiv.event;

import com.ibm.replication.hw.xiv.mirroring.MirrorStatus;

public class MirrorSwitchEvent
    extends MirrorEvent
{
    
    public MirrorSwitchEvent(EventMetaData metaData, ChangeType changeType, MirrorStatus mirror)
    {
        super(metaData, changeType, mirror);
    }
    
}
