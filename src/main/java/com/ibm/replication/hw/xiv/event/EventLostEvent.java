/*
 * An event with no metadata, so getEventMetaData returns null for it; toString gives only the
 * class name.
 */
package com.ibm.replication.hw.xiv.event;

public class EventLostEvent extends Event {

	public EventLostEvent() {
		super(null);
	}

	@Override
	public String toString() {
		return "EventLostEvent";
	}

}
