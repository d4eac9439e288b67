/*
 * Callback that receives events as a list, registered and removed through EventService.
 */
package com.ibm.replication.hw.xiv.event;

import java.util.List;

public interface EventListener {
	
	void events(List<Event> events);

}
