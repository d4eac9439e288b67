/*
 * Starts one StorageSystem per test class from stubs/standin/system.xml and gives tests connected
 * ConnectionPools. Every XIVClient it makes is recorded and disconnected after each test. The
 * system is static and shared, so objects a test creates remain visible to later tests of the same
 * class.
 */
package com.ibm.replication.hw.xiv;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

import standin.StorageSystem;

/**
 * Starts a fresh stand-in storage system for each test class and disconnects the clients a test
 * made.
 */
public abstract class StandInTestBase {

	protected static StorageSystem system;
	/**
	 * An instance field, so under JUnit Jupiter's default per-method lifecycle each test starts
	 * with an empty list.
	 */
	private final List<XIVClient> clients = new ArrayList<XIVClient>();

	@BeforeAll
	static void startStandIn() throws Exception {
		// Clients never hard-code the port; client() reads it from getPort().
		system = StorageSystem.start(new File("stubs/standin/system.xml"), 0);
	}

	@AfterAll
	static void stopStandIn() throws Exception {
		system.close();
	}

	@AfterEach
	void disconnectClients() {
		for (XIVClient client : clients) {
			client.disconnect();
		}
	}

	/**
	 * Returns the client unconnected, so tests can connect it themselves or watch a connect fail.
	 */
	protected XIVClient client(String user, String password) {
		XIVClient client = new XIVClient(new InetSocketAddress("127.0.0.1", system.getPort()),
				new PasswordCredentials(user, password));
		clients.add(client);
		return client;
	}

	/** A client of the stand-in's admin, connected. */
	protected ConnectionPool connected() throws Exception {
		XIVClient client = client("admin", "adminadmin");
		client.connect();
		return client.getConnectionPool();
	}

	/**
	 * Polls up to 100 times, 100 ms apart, which is about 10 seconds. It then checks once more
	 * through assertTrue, so a condition that never becomes true fails the test instead of
	 * returning quietly.
	 */
	protected static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue(condition.getAsBoolean());
	}
}
