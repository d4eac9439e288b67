/*
 * One event_list filter, rendered as a single command option. EventListCommand skips a filter
 * whose option is null.
 */
package com.ibm.replication.hw.xiv.event;

import com.ibm.replication.hw.xiv.commands.Option;

public abstract class EventFilter {
  
    public abstract Option getNameValueArgument();

}
