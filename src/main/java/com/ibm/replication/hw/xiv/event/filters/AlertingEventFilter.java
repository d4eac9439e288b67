package com.ibm.replication.hw.xiv.event.filters;

import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.event.EventFilter;

/**
 * Class to encapsulate a filter for an Event. This will return only those events with a certain alerting state.
 */
public class AlertingEventFilter extends EventFilter {

    // tag
    private static final String TAG_ALERTING = "alerting";

    // flag
    private static final String YES = "yes";

    // alerting flag
    private boolean alerting = false;

    /**
     * Constructs a new AlertingEventFilter.
     * 
     * @param alerting the alerting flag
     */
    public AlertingEventFilter(Boolean alerting) {
        // Unboxing means a null Boolean throws NullPointerException here.
        this.alerting = alerting;
    }

    /**
     * Retrieves the alerting flag.
     * 
     * @return a boolean
     */
    public boolean getAlerting() {
        return alerting;
    }

    /**
     * Retrieves the "name = value" tag of this filter.
     * 
     * @return the {@link com.ibm.replication.hw.xiv.commands.NameValueArgument} tag
     */
    @Override
    public Option getNameValueArgument() {
        // false yields no argument, so this filter can only ask for alerting=yes, never for
        // non-alerting events.
        if (alerting) {
            return new NameValueArgument(TAG_ALERTING, YES);
        } else
            return null;
    }

}
