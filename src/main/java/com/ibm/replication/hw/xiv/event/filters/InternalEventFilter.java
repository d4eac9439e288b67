package com.ibm.replication.hw.xiv.event.filters;

import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.event.EventFilter;

/**
 * Class to encapsulate a filter for an Event. This will return only those events whether they were internally
 * generated.
 */
public class InternalEventFilter extends EventFilter {

    // tag
    private static final String TAG_INTERNAL = "internal";

    // flag
    private static final String YES = "yes";

    // internal flag
    private boolean internal = false;

    /**
     * Constructs a new InternalEventFilter.
     * 
     * @param internal the internal flag
     */
    public InternalEventFilter(Boolean internal) {
        // Unboxing means a null Boolean throws NullPointerException here.
        this.internal = internal;
    }

    /**
     * Retrieves the internal flag.
     * 
     * @return a boolean
     */
    public boolean getInternal() {
        return internal;
    }

    /**
     * Retrieves the "name = value" tag of this filter.
     * 
     * @return the {@link com.ibm.replication.hw.xiv.commands.NameValueArgument} tag
     */
    @Override
    public Option getNameValueArgument() {
        // false yields no argument, so this filter can only ask for internal=yes, never for
        // non-internal events.
        if (internal) {
            return new NameValueArgument(TAG_INTERNAL, YES);
        } else
            return null;
    }

}
