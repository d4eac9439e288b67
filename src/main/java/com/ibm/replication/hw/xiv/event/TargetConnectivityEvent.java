/*
 * Event carrying a target whose name and connected flag make up toString, e.g. "t1 is connected."
 * or "t1 is disconnected.".
 */
package com.ibm.replication.hw.xiv.event;

import com.ibm.replication.hw.xiv.connectivity.Target;

public class TargetConnectivityEvent
    extends Event
{
    
    private Target target = null;

    public TargetConnectivityEvent(EventMetaData metaData, Target target)
    {
        super(metaData);
        this.target = target;
    }
    
    public Target getTarget()
    {
        return target;
    }

    public String toString()
    {
        return target.getName() + " is " + (target.getConnected() ? "connected." : "disconnected.");
    }
    
}
