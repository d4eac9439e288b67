/*
 * Serves box events in two ways: on-demand queries and push delivery to registered listeners. For
 * queries, getEvents turns a list of filter objects into one EventListCommand stamped with the box
 * serial. Connection-state callbacks start one repeating EventMonitorTask on the daemon timer the
 * first time a node connects, and they queue a NodeConnectionEvent saying whether all, some or
 * none of the nodes are up. The monitor remembers the highest event id seen and, on each tick,
 * asks only for later events. It then hands new events to an EventSenderTask on the same timer.
 * The box serial is cached once, from the first connection or a config query, and every query
 * shares it.
 */
package com.ibm.replication.hw.xiv.event;

import com.ibm.replication.hw.xiv.BaseServicesImpl;
import com.ibm.replication.hw.xiv.ConnectionPool;
import com.ibm.replication.hw.xiv.ConnectionState;
import com.ibm.replication.hw.xiv.ConnectionStateChangeListener;
import com.ibm.replication.hw.xiv.XIVDisconnectedException;
import com.ibm.replication.hw.xiv.XIVException;
import com.ibm.replication.hw.xiv.XIVNodeConnection;
import com.ibm.replication.hw.xiv.event.filters.AfterTimestampEventFilter;
import com.ibm.replication.hw.xiv.event.filters.AlertingEventFilter;
import com.ibm.replication.hw.xiv.event.filters.BeforeTimestampEventFilter;
import com.ibm.replication.hw.xiv.event.filters.BeginIndexEventFilter;
import com.ibm.replication.hw.xiv.event.filters.ClearedEventFilter;
import com.ibm.replication.hw.xiv.event.filters.CodeEventFilter;
import com.ibm.replication.hw.xiv.event.filters.EndIndexEventFilter;
import com.ibm.replication.hw.xiv.event.filters.InternalEventFilter;
import com.ibm.replication.hw.xiv.event.filters.MaxEventsEventFilter;
import com.ibm.replication.hw.xiv.event.filters.MinSeverityEventFilter;
import com.ibm.replication.hw.xiv.event.filters.ObjectTypeEventFilter;
import com.ibm.replication.hw.xiv.system.ConfigGetCommand;
import com.ibm.replication.hw.xiv.system.Configuration;
import com.ibm.replication.hw.xiv.utils.XIVLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Implementation of EventService.
 *
 */
public class EventServiceImpl
    extends BaseServicesImpl
    implements EventService, ConnectionStateChangeListener
{

    /**
     * Event listeners.
     */
    private Set<EventListener> eventListeners = Collections.synchronizedSet(new HashSet<EventListener>());
    
    /**
     * Timer for event related events.
     */
    private Timer eventTimer;
    
    /**
     * Flipped by the first Connected callback, so the monitor task is scheduled only once however
     * many nodes connect or reconnect.
     */
    private AtomicBoolean hasStarted = new AtomicBoolean(false);
    
    /**
     * Box serial, null until first read; compareAndSet from null means the first value written by
     * connectionStateChanged or getSerialNumber is the one kept.
     */
    private AtomicReference<String> serialNumber = new AtomicReference<String>(null);
    
    /**
     * Seconds between monitor polls, converted to milliseconds as the Timer period, which
     * java.util.Timer requires to be positive.
     */
    private final long eventPollingIntervalSecs;
    
    /**
     * Constructor.
     * 
     * @param pool
     * @param eventPollingIntervalSecs
     */
    public EventServiceImpl(ConnectionPool pool, long eventPollingIntervalSecs)
    {
        super(pool);
        this.eventPollingIntervalSecs = eventPollingIntervalSecs;
        // Daemon timer, so it does not keep the JVM alive; its single thread runs monitor polls
        // and listener dispatches one after another, so a slow listener delays the next poll.
        this.eventTimer = new Timer(true);
    }

    /**
     * Get a list of ALL events that have happened on the system.  Its generally
     * better to use {@link EventService#getEvents(List)} instead which allows
     * for filtering the events on the box.
     * 
     * @return {@Link Collection<Event>}
     * @throws XIVException
     */
    public Collection<Event> getEvents()
        throws XIVException
    {
        // Unfiltered; like getEvents(List) it stamps the box serial on every event it returns.
        return executeCommand(new EventListCommand.Builder().boxSerial(getSerialNumber()).build());
    }
    
    @Override
    public void connectionStateChanged(ConnectionState newState)
    {
        final String METHOD = "connectionStateChanged";
        NodeConnectionEvent event = null;
        if(newState == ConnectionState.Connected)
        {
            // Only the first caller wins the compareAndSet, so repeated or concurrent Connected
            // notifications never schedule a second poller; the first poll runs at once with delay
            // 0.
            if(hasStarted.compareAndSet(false, true))
                eventTimer.schedule(new EventMonitorTask(), 0L, TimeUnit.SECONDS.toMillis(eventPollingIntervalSecs));
            
            // remember the serial number of the box from the first available connection
            XIVNodeConnection connection = pool.getConnection();
            // Without a connection the serial stays unset, and getSerialNumber fetches it later on
            // demand.
            if(connection != null)
            {
                Configuration configuration = connection.getConfiguration();
                String serial = configuration.getSerialNumber();
                // Fills the cache only when it is empty; a later connection cannot overwrite an
                // earlier serial.
                serialNumber.compareAndSet(null, serial);
            }
            // verify if we have all connections or just a subset
            boolean allConnected = true;
            // &= checks every connection; with an empty pool the flag stays true and ALL_AVAILABLE
            // is raised.
            for(XIVNodeConnection conn : pool)
                allConnected &= conn.isConnected();
            if(allConnected)
                event = new NodeConnectionEvent(NodeConnectionEvent.EventType.ALL_AVAILABLE, pool);
            else
                event = new NodeConnectionEvent(NodeConnectionEvent.EventType.SUBSET_FOUND, pool);
        }
        else if(newState == ConnectionState.Disconnected)
        {
            // verify if any connection is still up or all are gone
            boolean anyConnected = false;
            // |= over every connection; with an empty pool the flag stays false, giving
            // ALL_MISSING.
            for(XIVNodeConnection conn : pool)
                anyConnected |= conn.isConnected();
            if(anyConnected)
                event = new NodeConnectionEvent(NodeConnectionEvent.EventType.SUBSET_MISSING, pool);
            else
                event = new NodeConnectionEvent(NodeConnectionEvent.EventType.ALL_MISSING, pool);
        }
        
        // Any state other than Connected or Disconnected leaves event null, and nothing is raised.
        if(null != event)
        {
            XIVLogger.info(this, METHOD, "Raising Connection Event: " + event);
            // Delivered asynchronously on the timer thread to a copy of the listeners taken now,
            // so a listener added afterwards misses this event and the caller never runs listener
            // code.
            eventTimer.schedule(new EventSenderTask(new ArrayList<EventListener>(eventListeners), Collections.singletonList(event)), 0L);
        }
    }
    
    public boolean addEventListener(EventListener listener)
    {
        // The set is backed by a HashSet, so adding an already registered listener returns false
        // and does not cause double delivery.
        return eventListeners.add(listener);
    }
    
    public boolean removeEventListener(EventListener listener)
    {
        // Returns false if the listener was not registered; a dispatch already queued still
        // reaches it, because each sender task holds its own copy of the listeners.
        return eventListeners.remove(listener);
    }
    
    /**
     * Returns the cached serial when present; otherwise it asks the pool's connection for its
     * configuration through ConfigGetCommand and caches the answer. Throws
     * XIVDisconnectedException when the pool has no connection, so every event query fails this
     * way while the serial is still unknown.
     */
    protected String getSerialNumber()
        throws XIVException
    {
        String serial = serialNumber.get();
        if(serial != null)
            return serial;
        
        // grab it from the config
        XIVNodeConnection connection = pool.getConnection();
        if(connection == null)
            throw new XIVDisconnectedException("No connection to read the serial number from");
        serial = connection.executeCommand(new ConfigGetCommand()).getSerialNumber();
        serialNumber.compareAndSet(null, serial);
        return serial;
    }
    
    /**
     * Each non-null filter is matched by its class and copied onto the builder; a null list and
     * null entries are skipped, and filters of any other class add nothing. For example,
     * [MaxEventsEventFilter(1)] builds a query for at most one event, which is how the monitor
     * reads the latest id.
     */
    public Collection<Event> getEvents(final List<? extends EventFilter> eventFilters)
        throws XIVException
    {
        EventListCommand.Builder builder = new EventListCommand.Builder().boxSerial(getSerialNumber());
        if(eventFilters != null)
        {
            for(EventFilter eventFilter : eventFilters)
            {
                if(eventFilter == null)
                    continue;
                
                if(eventFilter instanceof MaxEventsEventFilter)
                    builder = builder.maxEvents(((MaxEventsEventFilter)eventFilter).getMaxEvents());
                else if(eventFilter instanceof MinSeverityEventFilter)
                    builder = builder.minSeverity(((MinSeverityEventFilter)eventFilter).getMinSeverity());
                else if(eventFilter instanceof AfterTimestampEventFilter)
                    builder = builder.after(((AfterTimestampEventFilter)eventFilter).getAfter());
                else if(eventFilter instanceof BeforeTimestampEventFilter)
                    builder = builder.before(((BeforeTimestampEventFilter)eventFilter).getBefore());
                else if(eventFilter instanceof AlertingEventFilter)
                    builder = builder.alerting(((AlertingEventFilter)eventFilter).getAlerting());
                else if(eventFilter instanceof ClearedEventFilter)
                    builder = builder.cleared(((ClearedEventFilter)eventFilter).getCleared());
                else if(eventFilter instanceof CodeEventFilter)
                    builder = builder.code(((CodeEventFilter)eventFilter).getCode());
                else if(eventFilter instanceof ObjectTypeEventFilter)
                    builder = builder.objectType(((ObjectTypeEventFilter)eventFilter).getObjectType());
                else if(eventFilter instanceof InternalEventFilter)
                    builder = builder.internal(((InternalEventFilter)eventFilter).getInternal());
                else if(eventFilter instanceof BeginIndexEventFilter)
                    builder = builder.beginIndex(((BeginIndexEventFilter)eventFilter).getBeginIndex());
                else if(eventFilter instanceof EndIndexEventFilter)
                    builder = builder.endIndex(((EndIndexEventFilter)eventFilter).getEndIndex());
            }
        }
        
        return executeCommand(builder.build());
    }
    
    /**
     * Task to poll for new events.
     * 
     */
    private class EventMonitorTask
        extends TimerTask
    {
        /**
         * True until the first query succeeds; that query only records the newest id and
         * dispatches nothing, so listeners receive only events raised after monitoring began. A
         * failed query leaves it true, so the next tick retries.
         */
        private boolean firstRun = true;
        /**
         * Highest event id seen so far; -1 means none yet.
         */
        private int lastEventID = -1;
        
        public EventMonitorTask()
        {
        }
        
        public void run()
        {
            try
            {
                final String METHOD = "run";

                // whats our state of affairs?
                ArrayList<EventListener> listeners = new ArrayList<EventListener>(eventListeners);
                // The filter choice decides the whole poll. On the first run, or when there are no
                // listeners, one event is read to track the latest id; otherwise events from
                // lastEventID + 1 onward are read, at most 300. If lastEventID is still -1 at this
                // point, no filter is added and the query is unfiltered.
                List<EventFilter> filters = new ArrayList<EventFilter>();
                if(firstRun)
                {
                    // we only want to start listening for new events, so on the initial
                    // run we'll grab the highest "known" event
                    filters.add(new MaxEventsEventFilter(1));
                }
                else if(listeners.isEmpty())
                {
                    // without listeners nothing is dispatched, so only keep track of
                    // the highest current event id
                     filters.add(new MaxEventsEventFilter(1));
                }
                else if(lastEventID >= 0)
                {
                    XIVLogger.debug(this, METHOD, "Querying for events w/ last event id of: " + (lastEventID + 1));
                    
                    // get all events since the last known item
                    filters.add(new BeginIndexEventFilter(lastEventID + 1));
                    filters.add(new MaxEventsEventFilter(300));
                }
                
                ArrayList<Event> eventsToSend = new ArrayList<Event>();
                // try to query the box for events
                try
                {
                    Collection<Event> events = getEvents(filters);
                    int numEvents = events.size();
                    // Saved to measure how far the mark moves in this poll. For example, with the
                    // mark at 100 before the poll, 3 events returned and the mark at 110 after, 10
                    // > 3, so an EventLostEvent is put at the front of the batch; this check is
                    // skipped on the first run.
                    int prevLastEventID = lastEventID;
                    for(Event e : events)
                    {
                        try
                        {
                            // Event ids arrive as strings; one that does not parse is logged and
                            // is neither sent nor used to move lastEventID.
                            int eventId = Integer.parseInt(e.getEventMetaData().getId());
                            // With lastEventID at 100 and a batch of 5, id 101 is sent and becomes
                            // the mark; a later id 99 differs from 101 by 2, which is not more
                            // than 5, so it is skipped as already seen.
                            if(eventId > lastEventID)
                            {
                                lastEventID = eventId;
                            }
                            // an id far below the last known one (more than the number of
                            // received events) is treated as new as well
                            else if(Math.abs(lastEventID - eventId) > numEvents)
                            {
                                // For example, with the mark at 1000 and 300 events returned, id 5
                                // differs by 995 > 300, so it is sent and the mark drops to 5,
                                // which makes the next poll begin at index 6.
                                lastEventID = eventId;
                            }
                            else
                            {
                                // already seen, skip
                                continue;
                            }
                            
                            eventsToSend.add(e);
                        }
                        catch(NumberFormatException nfe)
                        {
                            XIVLogger.exception(this, METHOD, nfe);
                        }
                    }
                    
                    // The first run returns here, after the loop has set lastEventID, so its
                    // events are never dispatched and no lost-event check runs.
                    if(firstRun)
                    {
                        firstRun = false;
                        XIVLogger.exit(this, METHOD, "Completed first run");
                        return;
                    }
                    
                    // if the event ids advanced further than the number of events
                    // received, then some events were missed
                    if((lastEventID - prevLastEventID) > numEvents)
                    {
                        // add it into the list
                        eventsToSend.add(0, new EventLostEvent());
                    }
                }
                catch(XIVException xiv)
                {
                    // A failed query is logged and the task keeps its schedule; eventsToSend stays
                    // empty, so nothing is dispatched this tick.
                    XIVLogger.exception(this, METHOD, xiv);
                }
                
                // dispatch to listeners
                if(listeners.isEmpty())
                    return;
                
                // Dispatch goes through a separate task on the same timer, so it runs after this
                // poll returns, using the listener copy taken at the start of the tick.
                if(!eventsToSend.isEmpty())
                    eventTimer.schedule(new EventSenderTask(listeners, eventsToSend), 0L);
            }
            catch(Throwable t)
            {
                // Catches everything, because an exception escaping a TimerTask stops the Timer
                // thread, which would end polling and all later dispatches.
                XIVLogger.exception(this, "run", t);
            }
        }
    }
    
    /**
     * Hands one batch of events to each listener of the given collection, in its iteration order,
     * on the timer thread; the listener and event lists are stored as given.
     */
    private static class EventSenderTask
        extends TimerTask
    {
        private Collection<EventListener> listeners;
        private List<Event> events;
        
        public EventSenderTask(Collection<EventListener> listeners, List<Event> events)
        {
            this.listeners = listeners;
            this.events = events;
        }
            
        @Override
        public void run()
        {
            try
            {
                for(EventListener listener : listeners)
                {
                    // Each listener is isolated: an exception from one is logged and the rest
                    // still get the batch.
                    try
                    {
                        listener.events(events);
                    }
                    catch(Exception e)
                    {
                        XIVLogger.exception(this, "run", e);
                    }
                }
            }
            catch(Throwable t)
            {
                // Also catches Errors, so a failing dispatch cannot cancel the shared timer and
                // stop polling.
                XIVLogger.exception(this, "run", t);
            }
        }
    }
    
}
