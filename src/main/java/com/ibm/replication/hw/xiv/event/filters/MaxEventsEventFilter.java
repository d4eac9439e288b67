package com.ibm.replication.hw.xiv.event.filters;

import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.event.EventFilter;

/**
 * Class to encapsulate a filter for an Event. This will return only the maximum number of events specified in the
 * filter.
 */
public class MaxEventsEventFilter extends EventFilter {

    // max events
    private int maxEvents = 0;

    // tag
    private static final String TAG_MAX_EVENTS = "max_events";

    /**
     * Constructs a new MaxEventsEventFilter.
     * 
     * @param maxEvents the number of maximum events
     */
    public MaxEventsEventFilter(int maxEvents) {
        // No range check is made; negative values are kept as given.
        this.maxEvents = maxEvents;
    }

    /**
     * Retrieves the max events parameter value.
     * 
     * @return the number of maximum events
     */
    public int getMaxEvents() {
        return maxEvents;
    }

    /**
     * Retrieves the "name = value" tag of this filter.
     * 
     * @return the {@link com.ibm.replication.hw.xiv.commands.NameValueArgument} tag
     */
    @Override
    public Option getNameValueArgument() {
        // 0 is the unset value and yields no argument. Any other value, negative included, is sent
        // unchanged.
        if (maxEvents != 0) {
            return new NameValueArgument(TAG_MAX_EVENTS, maxEvents);
        } else
            return null;
    }

}
