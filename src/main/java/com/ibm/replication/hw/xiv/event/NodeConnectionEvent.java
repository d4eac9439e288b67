package com.ibm.replication.hw.xiv.event;

import com.ibm.replication.hw.xiv.ConnectionPool;
import com.ibm.replication.hw.xiv.XIVNodeConnection;
import com.ibm.replication.hw.xiv.system.Configuration;

/**
 * Class for raising information about the node connection state.
 *
 */
public class NodeConnectionEvent
    extends Event
{

    /**
     * EventServiceImpl raises ALL_AVAILABLE or SUBSET_FOUND after a Connected change, and
     * ALL_MISSING or SUBSET_MISSING after a Disconnected one.
     */
    public static enum EventType
    {
        /**
         * All nodes in the pool are now present, if this
         * is first event seen everything is fresh,
         * otherwise all nodes have come back from the dead.
         */
        ALL_AVAILABLE,
        
        /**
         * All nodes in the pool are missing.  This is very bad!!
         */
        ALL_MISSING,
        
        /**
         * Subset of nodes have disappeared.
         */
        SUBSET_MISSING,
        
        /**
         * Subset of nodes have appeared.
         */
        SUBSET_FOUND;
    }
    
    private final EventType eventType;
    /**
     * Held as the live pool, so getConfiguration and toString read the connection current at call
     * time, not the one present when the event was raised.
     */
    private ConnectionPool pool;
    
    public NodeConnectionEvent(EventType eventType, ConnectionPool pool)
    {
        // Passes no metadata, since this event comes from the connection pool rather than from the
        // box's event list.
        super(null);
        this.eventType = eventType;
        this.pool = pool;
    }
    
    /**
     * Get the event.
     * 
     * @return EventType
     */
    public EventType getEventType()
    {
        return eventType;
    }
    
    /**
     * Get the pool.
     * 
     * @return {@Link ConnectionPool}
     */
    public ConnectionPool getPool()
    {
        return pool;
    }
    
    /**
     * Get the configuration for the box.
     * 
     * @return {@Link Configuration}
     */
    public Configuration getConfiguration()
    {
        // Returns null at the first missing step: no pool, no connection, or no configuration from
        // the connection.
        if(pool == null)
            return null;
        
        XIVNodeConnection conn = pool.getConnection();
        if(conn == null)
            return null;
        
        return conn.getConfiguration();
    }

    /**
     * Falls back to a short text for a missing pool, connection or configuration instead of
     * failing while the event is logged.
     */
    public String toString()
    {
        if(pool == null)
            return "NodeConnectionEvent: " + this.eventType + ", no pool";
        
        XIVNodeConnection conn = pool.getConnection();
        if(conn == null)
            return "NodeConnectionEvent: " + this.eventType + ", no conn";
        
        Configuration config = conn.getConfiguration();
        if(config == null)
            return "NodeConnectionEvent: " + this.eventType + ", no config";
        
        return "NodeConnectionEvent: " + this.eventType + " for " + config.getSerialNumber();
    }
    
}
