/*
 * Base event holding only the metadata of one event record. EventLostEvent passes null for that
 * metadata.
 */
package com.ibm.replication.hw.xiv.event;

public class Event {

	private final EventMetaData metaData;

	public Event(EventMetaData metaData) {
		this.metaData = metaData;
	}

	public EventMetaData getEventMetaData() {
		return this.metaData;
	}

}
