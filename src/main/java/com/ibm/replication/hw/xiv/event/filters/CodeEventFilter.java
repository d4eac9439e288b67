package com.ibm.replication.hw.xiv.event.filters;

import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.event.EventFilter;

/**
 * Class to encapsulate a filter for an Event. This will return only those events with a certain code.
 */
public class CodeEventFilter extends EventFilter {

    // tag
    private static final String TAG_CODE = "code";

    // code value
    private String code = null;

    /**
     * Constructs a new CodeEventFilter.
     * 
     * @param code the code String
     */
    public CodeEventFilter(String code) {
        // The code is stored as given, without trimming or format checks.
        this.code = code;
    }

    /**
     * Retrieves the code String.
     * 
     * @return the code String
     */
    public String getCode() {
        return code;
    }

    /**
     * Retrieves the "name = value" tag of this filter.
     * 
     * @return the {@link com.ibm.replication.hw.xiv.commands.NameValueArgument} tag
     */
    @Override
    public Option getNameValueArgument() {
        // Only null suppresses the argument; any other string is passed through without
        // validation.
        if (code != null) {
            return new NameValueArgument(TAG_CODE, code);
        } else
            return null;
    }

}
