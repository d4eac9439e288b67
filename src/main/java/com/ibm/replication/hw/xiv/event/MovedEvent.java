package com.ibm.replication.hw.xiv.event;

import com.ibm.replication.hw.xiv.pool.Pool;

/**
 * Interface for events that include a move.
 *
 */
public interface MovedEvent
{

    /**
     * Pool the object was moved out of.
     */
    public Pool getFromPool();
    
    /**
     * Pool the object was moved into.
     */
    public Pool getToPool();
    
}
