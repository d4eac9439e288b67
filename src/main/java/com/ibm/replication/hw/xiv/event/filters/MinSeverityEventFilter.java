package com.ibm.replication.hw.xiv.event.filters;

import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.event.EventFilter;

/**
 * Class to encapsulate a filter for an Event. This will return only those events with a certain severity or higher.
 * Example:<br>
 * 
 * <code>min_severity=CRITICAL</code>
 * 
 */
public class MinSeverityEventFilter extends EventFilter {

    // tag
    private static final String TAG_MIN_SEVERITY = "min_severity";

    // min severity
    private MinSeverity minSeverity = null;

    /**
     * Constructs a new MinSeverityEventFilter.
     * 
     * @param minSeverity the minimum severity
     */
    public MinSeverityEventFilter(MinSeverity minSeverity) {
        // null is accepted and leaves the filter without an argument.
        this.minSeverity = minSeverity;
    }

    /**
     * Retrieves the minimum severity level.
     * 
     * @return the minimum severity level
     */
    public MinSeverity getMinSeverity() {
        return minSeverity;
    }

    /**
     * Retrieves the "name = value" tag of this filter.
     * 
     * @return the {@link com.ibm.replication.hw.xiv.commands.NameValueArgument} tag
     */
    @Override
    public Option getNameValueArgument() {
        // null yields no argument. The enum has no toString override, so the constant name is
        // sent; MAJOR gives min_severity=MAJOR.
        if (minSeverity != null) {
            return new NameValueArgument(TAG_MIN_SEVERITY, minSeverity.toString());
        } else
            return null;
    }
}
