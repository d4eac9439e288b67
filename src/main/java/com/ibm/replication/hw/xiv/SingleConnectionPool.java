package com.ibm.replication.hw.xiv;

import com.ibm.replication.hw.xiv.ip.IPInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * Wraps exactly one connection. Discovery is ignored, so getConnection always returns the
 * constructor's connection.
 */
public class SingleConnectionPool implements ConnectionPool {

	private XIVNodeConnection connection;
	private Collection<ConnectionStateChangeListener> stateChangeListeners = Collections.synchronizedList(new ArrayList<ConnectionStateChangeListener>());
	
	public SingleConnectionPool(XIVClient client, XIVNodeConnection connection) {
		this.connection = connection;
	}

	@Override
	public void addManagementInterfaces(Collection<IPInterface> managementInterfaces) { 
		/* nothing for the single connection pool */ 
	}

	@Override
	public void connect() throws Exception {
		// A null connection makes connect and disconnect no-ops that send no notification.
		if(connection != null) {
			connection.connect();
			// Notifies on every successful connect, not only on the first.
			notifyListeners(ConnectionState.Connected);
		}
	}

	@Override
	public void notifyListeners(ConnectionState state) {
		synchronized(stateChangeListeners) {
			for(ConnectionStateChangeListener listener : stateChangeListeners) {
				listener.connectionStateChanged(state);
			}
		}
	}
	
	/**
	 * Adds a callback that is called whenever the connection pool
	 * changes states.
	 * 
	 * @param listener  a callback listener for method invocation
	 */
	@Override
	public void addConnectionStateChangeListener(ConnectionStateChangeListener listener) {
		stateChangeListeners.add(listener);
	}

	/**
	 * Removes a callback that is called whenever the connection pool
	 * changes states.
	 * 
	 * @param listener  a callback listener for method invocation
	 */
	@Override
	public void removeConnectionStateChangeListener(ConnectionStateChangeListener listener) {
		stateChangeListeners.remove(listener);
	}

	@Override
	public void disconnect() {
		if(connection != null) {
			connection.disconnect();
			notifyListeners(ConnectionState.Disconnected);
		}
	}

	@Override
	public XIVNodeConnection getConnection() {
		return connection;
	}

	@Override
	public Iterator<XIVNodeConnection> iterator() {
		return Arrays.asList( connection ).iterator();
	}

	@Override
	public boolean isDisconnected() {
		// Derived from the connection's own state; there is no separate flag.
		return connection == null || !connection.isConnected();
	}
	
}
