package com.ibm.replication.hw.xiv.event.filters;

import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.event.EventFilter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Class to encapsulate a filter for an Event. This will return only those events with a time stamp after the provided
 * time stamp. Example:<br>
 * 
 * <code>after=2010-04-19.14:44:00</code>
 * 
 */
public class AfterTimestampEventFilter extends EventFilter {

    // tag
    private static final String TAG_AFTER = "after";

    // after time stamp parameter
    private Date after = null;

    /**
     * Constructs a new AfterTimestampEventFilter.
     * 
     * @param after the filter time stamp
     */
    public AfterTimestampEventFilter(Date after) {
        // The Date is kept by reference, so later changes to it alter the formatted value.
        this.after = after;
    }

    /**
     * Retrieves the filter time stamp object.
     * 
     * @return the time stamp
     */
    public Date getAfter() {
        return after;
    }

    /**
     * Retrieves the "name = value" tag of this filter.
     * 
     * @return the {@link com.ibm.replication.hw.xiv.commands.NameValueArgument} tag
     */
    @Override
    public Option getNameValueArgument() {
        // A null time stamp yields no argument rather than an argument with an empty value.
        if (after != null) {
            return new NameValueArgument(TAG_AFTER, getFormattedDate());
        } else
            return null;
    }

    private String getFormattedDate() {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe. It uses
        // the JVM default time zone; 19 April 2010 14:44:00 gives 2010-04-19.14:44:00.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd.HH:mm:ss");
        return sdf.format(after);
    }

}
