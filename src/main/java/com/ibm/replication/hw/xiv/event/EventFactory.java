/*
 * Turns one parsed event record into an Event. The metadata code is matched by name against
 * EventType, whose parser builds the typed event from the data nodes; a code with no matching
 * constant yields UnknownEvent.
 */
package com.ibm.replication.hw.xiv.event;

public class EventFactory {

	public static Event buildEvent(EventMetaData metaData, org.w3c.dom.Node[] dataNodes) {
		String eventCode = metaData.getCode();
		EventType eventType = null;
		try {
			// valueOf throws IllegalArgumentException for a code with no constant. Catching it
			// lets an unrecognised code produce an UnknownEvent instead of failing the parse.
			eventType = EventType.valueOf(eventCode);
		} catch (IllegalArgumentException iae) {
			eventType = null;
		}
		Event event = null;
		if (eventType == null) {
			event = new UnknownEvent(metaData);
		} else {
			event = eventType.getEventParser().parse(metaData, dataNodes);
		}
		return event;
	}

}
