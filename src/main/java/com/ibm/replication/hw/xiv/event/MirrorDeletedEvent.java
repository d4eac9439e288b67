/*
 * Mirror event whose change type is fixed to DELETE, with a toString that reports the mirror as
 * deleted.
 */
package com.ibm.replication.hw.xiv.event;

import com.ibm.replication.hw.xiv.mirroring.MirrorStatus;

public class MirrorDeletedEvent
    extends MirrorEvent
{

    public MirrorDeletedEvent(EventMetaData metaData, MirrorStatus mirrorStatus)
    {
        super(metaData, ChangeType.DELETE, mirrorStatus);
    }

    public String toString()
    {
        return "Mirror " + getMirror() + " was deleted.";
    }
    
}
