/*
 * Wires one system's client together. The constructor builds a seed node connection for the
 * address, a pool around that seed, and then an event service whose polling interval comes from
 * the cached properties. It registers that event service as a listener on the pool's connection
 * changes. connect and disconnect only delegate to the pool. Services and event readers reach the
 * system through getConnectionPool and getEventService.
 */
package com.ibm.replication.hw.xiv;

import com.ibm.replication.hw.xiv.event.EventService;
import com.ibm.replication.hw.xiv.event.EventServiceImpl;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeoutException;

/**
 * A client of one system: the pool of connections to its nodes, seeded with the given address,
 * and the event service that hears the pool's connection changes. Services are built on the pool:
 * <code>new VolumeServiceImpl(client.getConnectionPool())</code>.
 */
public class XIVClient implements XIV {

	private final PasswordCredentials credentials;
	private final SimpleConnectionPool pool;
	private final EventServiceImpl eventService;

	public XIVClient(InetSocketAddress address, PasswordCredentials credentials) {
		this.credentials = credentials;
		// The seed is created without a pool because the pool must be built from the seed;
		// setConnectionPool afterwards closes that cycle, so these three steps must stay in this
		// order.
		XIVNodeConnection seed = new XIVNodeConnection(this, address, null);
		pool = new SimpleConnectionPool(this, seed);
		seed.setConnectionPool(pool);
		eventService = new EventServiceImpl(pool,
				XIVProperties.readCachedXIVProperties().getEventPollingIntervalSecs());
		pool.addConnectionStateChangeListener(eventService);
	}

	public PasswordCredentials getPasswordCredentials() {
		return credentials;
	}

	@Override
	public void connect() throws IOException, TimeoutException, AuthenticationException, XIVException {
		pool.connect();
	}

	public void disconnect() {
		pool.disconnect();
	}

	public ConnectionPool getConnectionPool() {
		return pool;
	}

	public EventService getEventService() {
		return eventService;
	}
}
