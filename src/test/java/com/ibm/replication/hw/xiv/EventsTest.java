/*
 * Checks the event service in two ways. getEvents reads the system's event log, typed into
 * subclasses of Event and narrowed by filters. The monitor polls that log on a timer and hands new
 * events to its listeners. The monitor tests use two latches to hold the monitor's thread after
 * its first poll, so events created in the meantime are seen by a later poll. The lost-events test
 * relies on that pause to create more events than a single hand-off returns.
 */
package com.ibm.replication.hw.xiv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.replication.hw.xiv.cg.ConsistencyGroupService;
import com.ibm.replication.hw.xiv.cg.ConsistencyGroupServiceImpl;
import com.ibm.replication.hw.xiv.event.ChangeType;
import com.ibm.replication.hw.xiv.event.ConsistencyGroupEvent;
import com.ibm.replication.hw.xiv.event.ConsistencyGroupMemberEvent;
import com.ibm.replication.hw.xiv.event.Event;
import com.ibm.replication.hw.xiv.event.EventLostEvent;
import com.ibm.replication.hw.xiv.event.EventMetaData;
import com.ibm.replication.hw.xiv.event.EventService;
import com.ibm.replication.hw.xiv.event.EventServiceImpl;
import com.ibm.replication.hw.xiv.event.NodeConnectionEvent;
import com.ibm.replication.hw.xiv.event.SnapGroupCreatedEvent;
import com.ibm.replication.hw.xiv.event.UnknownEvent;
import com.ibm.replication.hw.xiv.event.VolumeEvent;
import com.ibm.replication.hw.xiv.event.VolumeMovedEvent;
import com.ibm.replication.hw.xiv.event.filters.AfterTimestampEventFilter;
import com.ibm.replication.hw.xiv.event.filters.AlertingEventFilter;
import com.ibm.replication.hw.xiv.event.filters.BeforeTimestampEventFilter;
import com.ibm.replication.hw.xiv.event.filters.BeginIndexEventFilter;
import com.ibm.replication.hw.xiv.event.filters.CodeEventFilter;
import com.ibm.replication.hw.xiv.event.filters.EndIndexEventFilter;
import com.ibm.replication.hw.xiv.event.filters.MaxEventsEventFilter;
import com.ibm.replication.hw.xiv.event.filters.MinSeverity;
import com.ibm.replication.hw.xiv.event.filters.MinSeverityEventFilter;
import com.ibm.replication.hw.xiv.event.filters.ObjectType;
import com.ibm.replication.hw.xiv.event.filters.ObjectTypeEventFilter;
import com.ibm.replication.hw.xiv.pool.StoragePoolServiceImpl;
import com.ibm.replication.hw.xiv.snapgroup.SnapGroupServiceImpl;
import com.ibm.replication.hw.xiv.volume.VolumeService;
import com.ibm.replication.hw.xiv.volume.VolumeServiceImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * The events that the services' commands raise, read with getEvents and handed to
 * listeners by the event monitor.
 */
class EventsTest extends StandInTestBase {

	/**
	 * The list must not be empty; otherwise get(-1) throws an IndexOutOfBoundsException.
	 */
	private static Event last(List<Event> events) {
		return events.get(events.size() - 1);
	}

	/** The newest event that the system has. */
	private static Event newest(EventService events) throws XIVException {
		// Assumes that the unfiltered listing is oldest first, so the last element is the event
		// raised by the command just run.
		return last(new ArrayList<Event>(events.getEvents()));
	}

	/**
	 * After each service call, the test reads the newest event and casts it to the subclass that
	 * call should produce; a wrong mapping fails as a ClassCastException. The rename has no
	 * dedicated class and comes back as an UnknownEvent.
	 */
	@Test
	void getEventsReturnsTypedEvents() throws Exception {
		XIVClient client = client("admin", "adminadmin");
		client.connect();
		ConnectionPool pool = client.getConnectionPool();
		EventService events = client.getEventService();
		new StoragePoolServiceImpl(pool).createPool("ep1", 100L, 10L);
		new StoragePoolServiceImpl(pool).createPool("ep2", 100L, 10L);
		VolumeService volumes = new VolumeServiceImpl(pool);
		ConsistencyGroupService groups = new ConsistencyGroupServiceImpl(pool);

		volumes.createVolume("ev1", "ep1", 10L);
		VolumeEvent created = (VolumeEvent) newest(events);
		assertEquals(ChangeType.CREATE, created.getChangeType());
		assertEquals("ev1", created.getVolume().getName());
		// The metadata carries the system's serial number and the user that ran the command, which
		// here is the client's own user.
		assertEquals("7800042", created.getEventMetaData().getBoxSerialNumber());
		assertEquals("admin", created.getEventMetaData().getUserName());

		groups.createConsistencyGroup("ecg", "ep1");
		assertEquals("ecg", ((ConsistencyGroupEvent) newest(events)).getConsistencyGroup().getName());
		groups.addVolumeToConsistencyGroup("ecg", "ev1");
		assertEquals("ev1", ((ConsistencyGroupMemberEvent) newest(events)).getVolume().getName());
		volumes.moveVolume("ev1", "ep2");
		assertEquals("ep2", ((VolumeMovedEvent) newest(events)).getVolume().getPoolName());
		new SnapGroupServiceImpl(pool).createSnapGroup("ecg", "esg");
		assertEquals("esg", ((SnapGroupCreatedEvent) newest(events)).getSnapGroupName());
		volumes.renameVolume("ev1", "ev1b");
		assertInstanceOf(UnknownEvent.class, newest(events));
	}

	/**
	 * Creates two volumes, deletes one at least a second later, and then checks each filter
	 * against the same log read without filters.
	 */
	@Test
	void filtersNarrowTheEvents() throws Exception {
		XIVClient client = client("admin", "adminadmin");
		client.connect();
		ConnectionPool pool = client.getConnectionPool();
		EventService events = client.getEventService();
		new StoragePoolServiceImpl(pool).createPool("fp1", 100L, 10L);
		VolumeService volumes = new VolumeServiceImpl(pool);
		volumes.createVolume("fv1", "fp1", 10L);
		volumes.createVolume("fv2", "fp1", 10L);
		Thread.sleep(1100); // the delete's timestamp falls in a later second
		volumes.deleteVolume("fv1");

		// A maximum of two keeps the two newest events, still oldest first: the second create,
		// then the delete.
		List<Event> newest = new ArrayList<Event>(events.getEvents(List.of(new MaxEventsEventFilter(2))));
		assertEquals(2, newest.size());
		assertEquals(ChangeType.DELETE, ((VolumeEvent) newest.get(1)).getChangeType());
		// These loops assert only on whatever matches, so they also pass when a filter returns
		// nothing; they only check that no wrong event slips through.
		for (Event event : events.getEvents(List.of(new CodeEventFilter("VOLUME_CREATE")))) {
			assertEquals(ChangeType.CREATE, ((VolumeEvent) event).getChangeType());
		}
		for (Event event : events.getEvents(List.of(new MinSeverityEventFilter(MinSeverity.WARNING)))) {
			assertEquals("WARNING", event.getEventMetaData().getSeverity());
		}
		for (Event event : events.getEvents(List.of(new ObjectTypeEventFilter(ObjectType.pool)))) {
			assertInstanceOf(UnknownEvent.class, event);
		}
		// index belongs to the second create; asking for index - 1 through index gives both
		// creates, inclusive at both ends, with fv2 second.
		int index = Integer.parseInt(newest.get(0).getEventMetaData().getIndex());
		List<Event> window = new ArrayList<Event>(events.getEvents(List.of(new BeginIndexEventFilter(index - 1), new EndIndexEventFilter(index))));
		assertEquals(2, window.size());
		assertEquals("fv2", ((VolumeEvent) window.get(1)).getVolume().getName());

		List<Event> all = new ArrayList<Event>(events.getEvents());
		// Timestamps are strings in the yyyy-MM-dd HH:mm:ss form, so comparing them as strings
		// orders them by time. Because the expected set uses a strict comparison, the after filter
		// must exclude events in the same second as created, such as both creates, and keep the
		// delete.
		String created = newest.get(0).getEventMetaData().getTimestamp();
		String deleted = newest.get(1).getEventMetaData().getTimestamp();
		SimpleDateFormat timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		assertEquals(indexes(all, e -> e.getTimestamp().compareTo(created) > 0),
				indexes(events.getEvents(List.of(new AfterTimestampEventFilter(timestamp.parse(created)))), e -> true));
		// Likewise, the before filter must drop every event in the delete's second, which the
		// sleep keeps apart from the creates.
		assertEquals(indexes(all, e -> e.getTimestamp().compareTo(deleted) < 0),
				indexes(events.getEvents(List.of(new BeforeTimestampEventFilter(timestamp.parse(deleted)))), e -> true));
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		// A range that encloses the whole log must return every event, in the same order as the
		// unfiltered listing.
		assertEquals(indexes(all, e -> true), indexes(events.getEvents(List.of(new AfterTimestampEventFilter(day.parse("2020-01-05")),
				new BeforeTimestampEventFilter(day.parse("2099-01-05")))), e -> true));
		// The alerting filter set to true must match exactly the events whose alerting field is
		// yes.
		assertEquals(indexes(all, e -> "yes".equals(e.getAlerting())),
				indexes(events.getEvents(List.of(new AlertingEventFilter(true))), e -> true));
	}

	/** The indexes of the events whose metadata passes the test. */
	private static List<String> indexes(Collection<Event> events, Predicate<EventMetaData> test) {
		List<Event> passed = events.stream().filter(e -> test.test(e.getEventMetaData())).collect(Collectors.toList());
		return StorageObjectsTest.names(passed, e -> e.getEventMetaData().getIndex());
	}

	/**
	 * A client with an event monitor of its own that polls at the interval given, and a listener
	 * that keeps the system's events it hears. Returns once the monitor's first poll, which only
	 * notes the newest event, has run: the listener's first call, the connection event, comes
	 * after it on the monitor's one timer thread and holds that thread, and so the next poll,
	 * until the latch returned is counted down.
	 */
	private CountDownLatch monitor(long intervalSecs, List<Event> heard) throws Exception {
		// polled opens once the first listener call has started, and release lets that call, and
		// with it the timer thread, continue.
		CountDownLatch polled = new CountDownLatch(1);
		CountDownLatch release = new CountDownLatch(1);
		XIVClient client = client("admin", "adminadmin");
		// A monitor separate from the client's own event service, so the test controls its
		// interval and its listener.
		EventServiceImpl monitor = new EventServiceImpl(client.getConnectionPool(), intervalSecs);
		monitor.addEventListener(events -> {
			// Only the first call blocks; every later call goes straight to collecting events.
			if (polled.getCount() > 0) {
				polled.countDown();
				try {
					// The bounded wait keeps a failing test from holding the timer thread
					// indefinitely.
					release.await(60, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					// Restores the interrupt flag, which catching InterruptedException clears.
					Thread.currentThread().interrupt();
				}
			}
			// Connection events are dropped, so heard holds only the log events that polling
			// handed on.
			heard.addAll(events.stream().filter(e -> !(e instanceof NodeConnectionEvent)).collect(Collectors.toList()));
		});
		// The monitor must hear the connect, so it is registered on the pool before connect is
		// called.
		client.getConnectionPool().addConnectionStateChangeListener(monitor);
		client.connect();
		assertTrue(polled.await(60, TimeUnit.SECONDS));
		return release;
	}

	/**
	 * An event created before the monitor's first poll must never be handed on, and one created
	 * while the thread is held must arrive with a later poll.
	 */
	@Test
	void monitorHandsOnNewEvents() throws Exception {
		ConnectionPool pool = connected();
		new StoragePoolServiceImpl(pool).createPool("mp1", 100L, 10L);
		new VolumeServiceImpl(pool).createVolume("before", "mp1", 10L);
		List<Event> heard = Collections.synchronizedList(new ArrayList<Event>());
		CountDownLatch release = monitor(1, heard);

		new VolumeServiceImpl(pool).createVolume("after", "mp1", 10L);
		release.countDown();
		// Waits until heard fills, which happens once the poll after the release runs.
		await(() -> !heard.isEmpty());
		// Iterating a synchronized list through a stream requires holding the list's own lock.
		synchronized (heard) {
			assertTrue(heard.stream().anyMatch(e -> e instanceof VolumeEvent && "after".equals(((VolumeEvent) e).getVolume().getName())));
			assertFalse(heard.stream().anyMatch(e -> e instanceof VolumeEvent && "before".equals(((VolumeEvent) e).getVolume().getName())));
			assertFalse(heard.stream().anyMatch(e -> e instanceof EventLostEvent));
		}
	}

	/**
	 * Creates 310 volumes while the monitor is held. The expected 301 entries, an EventLostEvent
	 * followed by 300 events that end with lost309, show that the hand-off did not include all 310
	 * and reported the gap first.
	 */
	@Test
	void monitorReportsLostEventsFirst() throws Exception {
		ConnectionPool pool = connected();
		// A pool size of 1000 rather than 100 leaves room for 310 volumes of size 1 each.
		new StoragePoolServiceImpl(pool).createPool("lp1", 1000L, 10L);
		List<Event> heard = Collections.synchronizedList(new ArrayList<Event>());
		CountDownLatch release = monitor(5, heard);

		VolumeService volumes = new VolumeServiceImpl(pool);
		for (int i = 0; i < 310; i++) {
			volumes.createVolume("lost" + i, "lp1", 1L);
		}
		release.countDown();
		await(() -> !heard.isEmpty());
		synchronized (heard) {
			assertInstanceOf(EventLostEvent.class, heard.get(0));
			assertEquals(301, heard.size());
			assertEquals("lost309", ((VolumeEvent) last(heard)).getVolume().getName());
		}
	}
}
