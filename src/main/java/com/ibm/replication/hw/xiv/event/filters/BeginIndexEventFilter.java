package com.ibm.replication.hw.xiv.event.filters;

import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.event.EventFilter;

/**
 * Class to encapsulate a filter for an Event. This will return only those events with an index starting from the
 * provided index. Example:<br>
 * 
 * <code>beg=15</code>
 * 
 */
public class BeginIndexEventFilter extends EventFilter {

    // tag
    private static final String TAG_BEG = "beg";

    // begin parameter
    private int beginIndex = 0;

    /**
     * Constructs a new BeginIndexEventFilter.
     * 
     * @param beginIndex the filter index
     */
    public BeginIndexEventFilter(int beginIndex) {
        // No range check is made; negative values are kept as given.
        this.beginIndex = beginIndex;
    }

    /**
     * Retrieves the filter index.
     * 
     * @return the filter index
     */
    public int getBeginIndex() {
        return beginIndex;
    }

    /**
     * Retrieves the "name = value" tag of this filter.
     * 
     * @return the {@link com.ibm.replication.hw.xiv.commands.NameValueArgument} tag
     */
    @Override
    public Option getNameValueArgument() {
        // 0 is the unset value and yields no argument, so beg=0 can never be sent. Any other value
        // is passed through unchanged.
        if (beginIndex != 0) {
            return new NameValueArgument(TAG_BEG, beginIndex);
        } else
            return null;
    }

}
