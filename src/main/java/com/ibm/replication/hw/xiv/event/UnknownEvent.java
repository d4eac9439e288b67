/*
 * Fallback event holding only metadata; toString reports the event code it came with.
 */
package com.ibm.replication.hw.xiv.event;

public class UnknownEvent
    extends Event
{

    public UnknownEvent(EventMetaData metaData)
    {
        super(metaData);
    }

    public String toString()
    {
        return "Unknown event for code " + getEventMetaData().getCode();
    }
    
}
