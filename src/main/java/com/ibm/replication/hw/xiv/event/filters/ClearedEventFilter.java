package com.ibm.replication.hw.xiv.event.filters;

import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.event.EventFilter;

/**
 * Class to encapsulate a filter for an Event. This will return only those events with a certain cleared value.
 */
public class ClearedEventFilter extends EventFilter {

    // tag
    private static final String TAG_CLEARED = "cleared";

    // flag
    private static final String YES = "yes";

    // cleared flag
    private boolean cleared = false;

    /**
     * Constructs a new ClearedEventFilter.
     * 
     * @param cleared the cleared flag
     */
    public ClearedEventFilter(Boolean cleared) {
        // Unboxing means a null Boolean throws NullPointerException here.
        this.cleared = cleared;
    }

    /**
     * Retrieves the cleared flag.
     * 
     * @return a boolean
     */
    public boolean getCleared() {
        return cleared;
    }

    /**
     * Retrieves The "name = value" tag of this filter.
     * 
     * @return the {@link com.ibm.replication.hw.xiv.commands.NameValueArgument} tag
     */
    @Override
    public Option getNameValueArgument() {
        // false yields no argument, so this filter can only ask for cleared=yes, never for
        // uncleared events.
        if (cleared) {
            return new NameValueArgument(TAG_CLEARED, YES);
        } else
            return null;
    }

}
