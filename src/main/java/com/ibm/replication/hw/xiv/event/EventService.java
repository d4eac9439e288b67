/*
 * Contract for fetching events, either unfiltered or through a list of EventFilter objects, and
 * for adding and removing EventListener callbacks. Fetching may fail with XIVException.
 */
package com.ibm.replication.hw.xiv.event;

import com.ibm.replication.hw.xiv.XIVException;

import java.util.Collection;
import java.util.List;

public interface EventService {

	Collection<Event> getEvents() throws XIVException;
	
	Collection<Event> getEvents(List<? extends EventFilter> eventFilters) throws XIVException;
	
	boolean addEventListener(EventListener listener);
	
	boolean removeEventListener(EventListener listener);

}
