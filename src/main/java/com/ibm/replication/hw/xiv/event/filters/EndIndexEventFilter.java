package com.ibm.replication.hw.xiv.event.filters;

import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.event.EventFilter;

/**
 * Class to encapsulate a filter for an Event. This will return only those events with an index ending on the provided
 * index. Example:<br>
 * 
 * <code>end=25</code>
 * 
 */
public class EndIndexEventFilter extends EventFilter {

    // tag
    private static final String TAG_END = "end";

    // end parameter
    private int endIndex = 0;

    /**
     * Constructs a new EndIndexEventFilter.
     * 
     * @param endIndex the filter index
     */
    public EndIndexEventFilter(int endIndex) {
        // No range check is made; negative values are kept as given.
        this.endIndex = endIndex;
    }

    /**
     * Retrieves the filter index.
     * 
     * @return the filter index
     */
    public int getEndIndex() {
        return endIndex;
    }

    /**
     * Retrieves the "name = value" tag of this filter.
     * 
     * @return the {@link com.ibm.replication.hw.xiv.commands.NameValueArgument} tag
     */
    @Override
    public Option getNameValueArgument() {
        // 0 is the unset value and yields no argument, so end=0 can never be sent. No ordering
        // against a begin index is checked.
        if (endIndex != 0) {
            return new NameValueArgument(TAG_END, endIndex);
        } else
            return null;
    }

}
