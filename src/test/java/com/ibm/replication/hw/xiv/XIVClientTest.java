/*
 * Covers the life of an XIVClient's connections against the StorageSystem: connecting and
 * disconnecting, a refused login and discovery of a second node. It also covers a hand-built
 * SingleConnectionPool, state and event listeners, and commands that carry their own credentials.
 * Discovery and events arrive asynchronously, so those tests poll through await instead of
 * asserting right after connect.
 */
package com.ibm.replication.hw.xiv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.replication.hw.xiv.commands.UserList;
import com.ibm.replication.hw.xiv.event.Event;
import com.ibm.replication.hw.xiv.event.NodeConnectionEvent;
import com.ibm.replication.hw.xiv.ip.IPInterface;
import com.ibm.replication.hw.xiv.ip.IPInterfaceServiceImpl;
import com.ibm.replication.hw.xiv.system.ConfigGetCommand;
import com.ibm.replication.hw.xiv.system.ValidateCredentials;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Connecting, discovery, the single-connection pool, connection events,
 * user_list and commands sent with their own credentials.
 */
class XIVClientTest extends StandInTestBase {

	/**
	 * Counts by iterating, because the pool is used here only as an Iterable of node connections.
	 */
	private static int size(Iterable<?> items) {
		int size = 0;
		for (Object item : items) {
			size++;
		}
		return size;
	}

	@Test
	void connectsReadsTheSerialAndDisconnects() throws Exception {
		ConnectionPool pool = connected();
		assertFalse(pool.isDisconnected());
		// The serial number comes from the configuration the connection holds once connected.
		assertEquals("7800042", pool.getConnection().getConfiguration().getSerialNumber());

		// After disconnect, both the pool and its connection report down.
		pool.disconnect();
		assertTrue(pool.isDisconnected());
		assertFalse(pool.getConnection().isConnected());
	}

	@Test
	void wrongPasswordFailsTheConnect() {
		XIVClient client = client("admin", "wrong");
		// A refused login throws XIVException and leaves the pool and its connection disconnected.
		assertThrows(XIVException.class, client::connect);
		assertTrue(client.getConnectionPool().isDisconnected());
		assertFalse(client.getConnectionPool().getConnection().isConnected());
	}

	@Test
	void discoveryConnectsTheOtherNode() throws Exception {
		ConnectionPool pool = connected();
		// The pool grows to two connections once the other node is discovered. Each node is then
		// awaited separately, since joining the pool does not mean it is connected yet.
		await(() -> size(pool) == 2);
		for (XIVNodeConnection node : pool) {
			await(node::isConnected);
		}
		Collection<IPInterface> management = new IPInterfaceServiceImpl(pool).getManagementInterfaces();
		assertEquals(2, management.size());
	}

	@Test
	void singleConnectionPoolRunsCommands() throws Exception {
		XIVClient client = client("admin", "adminadmin");
		// The connection and the pool are wired to each other by hand before connect. The pool is
		// built around the connection, then set back on it.
		XIVNodeConnection connection = new XIVNodeConnection(client,
				new InetSocketAddress("127.0.0.1", system.getPort()), null);
		SingleConnectionPool pool = new SingleConnectionPool(client, connection);
		connection.setConnectionPool(pool);
		pool.connect();
		try {
			// The system lists three interfaces, and the pool holds exactly one connection.
			assertEquals(3, new IPInterfaceServiceImpl(pool).getInterfaces().size());
			assertEquals(1, size(pool));
		} finally {
			pool.disconnect();
		}
		assertTrue(pool.isDisconnected());
	}

	@Test
	void listenersHearConnectionChanges() throws Exception {
		XIVClient client = client("admin", "adminadmin");
		// Synchronized lists, because listeners may be called from other threads while await reads
		// them.
		List<ConnectionState> states = Collections.synchronizedList(new ArrayList<ConnectionState>());
		List<Event> events = Collections.synchronizedList(new ArrayList<Event>());
		client.getConnectionPool().addConnectionStateChangeListener(states::add);
		client.getEventService().addEventListener(events::addAll);

		client.connect();
		// After connect, the test waits for any node-connection event other than ALL_MISSING.
		// After disconnect it waits for ALL_MISSING itself.
		await(() -> events.stream().anyMatch(e -> e instanceof NodeConnectionEvent
				&& ((NodeConnectionEvent) e).getEventType() != NodeConnectionEvent.EventType.ALL_MISSING));
		assertTrue(states.contains(ConnectionState.Connected));

		client.disconnect();
		await(() -> events.stream().anyMatch(e -> e instanceof NodeConnectionEvent
				&& ((NodeConnectionEvent) e).getEventType() == NodeConnectionEvent.EventType.ALL_MISSING));
		assertTrue(states.contains(ConnectionState.Disconnected));
	}

	@Test
	void userListRuns() throws Exception {
		XIVNodeConnection connection = connected().getConnection();
		// Processing user_list gives null, and the connection stays up afterwards.
		assertNull(connection.executeCommand(new UserList()));
		assertTrue(connection.isConnected());
	}

	/** config_get sent with the credentials it carries. */
	private static class ValidatingConfigGet extends ConfigGetCommand implements ValidateCredentials {
		private final PasswordCredentials credentials;

		ValidatingConfigGet(String user, String password) {
			credentials = new PasswordCredentials(user, password);
		}

		@Override
		public PasswordCredentials getCredentials() {
			return credentials;
		}
	}

	@Test
	void validatingCommandsGoWithTheirOwnCredentials() throws Exception {
		XIVNodeConnection connection = connected().getConnection();
		// The monitor user with its own password returns the serial, even though the connection
		// logged in as admin. The same user with a password that is not its own throws.
		assertEquals("7800042", connection.executeCommand(new ValidatingConfigGet("monitor", "monitormonitor")).getSerialNumber());
		assertThrows(XIVException.class, () -> connection.executeCommand(new ValidatingConfigGet("monitor", "adminadmin")));
	}
}
