/*
 * Mirror event whose change type is fixed to CREATE, with a toString that reports the mirror as
 * created.
 */
package com.ibm.replication.hw.xiv.event;

import com.ibm.replication.hw.xiv.mirroring.MirrorStatus;

public class MirrorCreatedEvent
    extends MirrorEvent
{
    
    public MirrorCreatedEvent(EventMetaData metaData, MirrorStatus mirrorStatus)
    {
        super(metaData, ChangeType.CREATE, mirrorStatus);
    }

    public String toString()
    {
        return "Mirror " + getMirror() + " was created.";
    }
    
}
