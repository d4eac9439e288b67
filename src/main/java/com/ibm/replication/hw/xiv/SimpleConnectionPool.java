/*
 * Keeps a queue of node connections that starts with one seed connection and, once connected,
 * grows with connections to the management interfaces that discovery reports, on the seed's port.
 * connect opens only the head of the queue and flips the shared disconnected flag; on that first
 * change it requests discovery and tells listeners. getConnection hands out the first connected
 * node. disconnect sets the flag before closing each node, so nodes that discovery adds while it
 * runs get closed too.
 */
package com.ibm.replication.hw.xiv;

import com.ibm.replication.hw.xiv.ip.IPInterface;
import com.ibm.replication.hw.xiv.ip.IPInterfaceType;
import com.ibm.replication.hw.xiv.utils.XIVLogger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

public class SimpleConnectionPool implements ConnectionPool, Iterable<XIVNodeConnection> {

	/**
	 * Lock-free queue kept in insertion order, so the seed stays first and discovery threads can
	 * add while others iterate.
	 */
	private ConcurrentLinkedQueue<XIVNodeConnection> connections = new ConcurrentLinkedQueue<XIVNodeConnection>();

	private final NodeDiscoveryAgent discoveryAgent;

	private int portForDiscoveredNodes = 7778;

	private XIVClient client;

	/**
	 * Starts true so the first successful connect wins the compareAndSet and triggers discovery
	 * once per change from disconnected to connected.
	 */
	private AtomicBoolean disconnected = new AtomicBoolean(true);

	private Collection<ConnectionStateChangeListener> stateChangeListeners = Collections.synchronizedList(new ArrayList<ConnectionStateChangeListener>());
	
	public SimpleConnectionPool(XIVClient client, XIVNodeConnection connection) {
		this(client, connection, new NodeDiscoveryAgent());
	}

	protected SimpleConnectionPool(XIVClient client, XIVNodeConnection connection, NodeDiscoveryAgent agent) {
		this.client = client;

		// Discovered nodes are reached on the same port as the seed: a seed on port 7778 gives
		// every discovered node port 7778.
		this.portForDiscoveredNodes = connection.getAddress().getPort();
		addConnection( connection );

		this.discoveryAgent = agent;
	}

	@Override
	public XIVNodeConnection getConnection() {
		
		// return the first connected connection.
		XIVNodeConnection last = null;
		// Scans in insertion order; if none is Connected, the last one seen is returned, and null
		// only when the queue is empty.
		for(XIVNodeConnection connection : connections) {
			last = connection;
			if(connection.getConnectionState() == ConnectionState.Connected) {
				return connection;
			}
		}
		
		XIVLogger.info(this, "getConnection()", "No nodes are connected.");
		
		return last;
	}

	@Override
	public void connect() throws IOException, TimeoutException, AuthenticationException, XIVException {

		if(!this.connections.isEmpty()) {
			XIVNodeConnection connection = this.connections.element();
			connection.connect();
			
			// Only the call that moves the flag from true to false starts discovery and notifies
			// listeners; repeated connects just reconnect the head.
			if(disconnected.compareAndSet(true, false)) {
				discoveryAgent.requestDiscovery( this );

				notifyListeners(ConnectionState.Connected);
			}
		}
		else {
			throw new IllegalStateException("No connections available to connect to.");
		}
	}

	@Override
	public void notifyListeners(ConnectionState state) {
		if(state == null)
			return;
		
		// Iterating a synchronized list requires holding its lock, so listeners are called under
		// it and the list cannot change mid-notification.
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
		if(listener != null) {
			stateChangeListeners.add(listener);
		}
	}

	/**
	 * Removes a callback that is called whenever the connection pool
	 * changes states.
	 * 
	 * @param listener  a callback listener for method invocation
	 */
	@Override
	public void removeConnectionStateChangeListener(ConnectionStateChangeListener listener) {
		if(listener != null) {
			stateChangeListeners.remove(listener);
		}
	}

	/**
	 * Checks if the ConnectionPool has been completely shutdown.
	 *
	 * @return  <code>true</code> if all connections have been shutdown and 
	 * <code>false</code> otherwise. 
	 */
	@Override
	public boolean isDisconnected() {
		return disconnected.get();
	}

	@Override
	public void addManagementInterfaces(Collection<IPInterface> managementInterfaces) {
		for(IPInterface iface : managementInterfaces) {
			if(null == iface)
				continue;

			// Skips interfaces whose address already matches a pooled node, so repeated discovery
			// does not duplicate connections.
			if(contains(iface))
				continue;

			addConnection( iface );
		}
	}

	/**
	 * Fetches the InetAddress object for the passed IPInterface.
	 * 
	 * @param iface  the interface whose address is resolved
	 * @return  the resolved address
	 * @throws SecurityException 
	 * @throws UnknownHostException 
	 */
	protected InetAddress getInetAddress(IPInterface iface) throws UnknownHostException, SecurityException {
		return InetAddress.getByName(iface.getIPAddress());
	}

	protected boolean contains(IPInterface iface) {
		final String METHOD = "contains";

		// Non-management interfaces are reported as not contained, so addManagementInterfaces
		// would try to add them.
		if(iface.getType() != IPInterfaceType.Management)
			return false;

		InetAddress ifaceAddress = null;
		try {
			ifaceAddress = getInetAddress( iface );
		} 
		catch (UnknownHostException uhe) {
			XIVLogger.error(this, METHOD, iface.getIPAddress() + " is not a known host.");
		} 
		catch (SecurityException se) {
			XIVLogger.exception(this, METHOD, se);
		}

		if(null == ifaceAddress)
			return false;

		for(XIVNodeConnection connection : this.connections) {
			InetSocketAddress sockAddr = connection.getAddress();
			InetAddress inetAddr = sockAddr.getAddress();

			// Compares resolved IP addresses, so a hostname and its numeric form match the same
			// node.
			if(inetAddr.equals( ifaceAddress ))
				return true;
		}

		return false;
	}

	protected boolean addConnection(IPInterface iface) {
		final String METHOD = "addConnection(IPInterface)";

		XIVLogger.entry(this, METHOD, "Adding connection " + ((iface == null) ? "null" : iface.getIPAddress()) );
		if(null == iface) {
			XIVLogger.exit(this, METHOD, "Null iface");
			return false;
		}
		
		boolean addedSuccessfully = false;

		XIVNodeConnection newNodeConnection = null;
		try {
			newNodeConnection = createXIVNodeConnection( iface );
			// New nodes are added and connected only while the pool is connected; when
			// disconnected they are dropped with a warning.
			if(!disconnected.get()) {
				if(addConnection( newNodeConnection )) {
					addedSuccessfully = true;
					newNodeConnection.connect();
				}
				
				// Rechecked because disconnect may have run during the connect; the node is then
				// closed here but stays in the queue.
				if(disconnected.get()) {
					newNodeConnection.disconnect();
				}
			}
			else {
				XIVLogger.warning(this, METHOD, "Disconnected pool. Not adding nodes." );
			}
		}
		catch(Throwable t) {
			XIVLogger.exception(this, METHOD, t);

			// A node that failed to connect is disconnected, but if already queued it stays in the
			// queue and addedSuccessfully stays true.
			if(null != newNodeConnection) {
				newNodeConnection.disconnect();
			}
		}
		
		XIVLogger.exit(this, METHOD, "Added successfully? " + addedSuccessfully);
		return addedSuccessfully;
	}

	protected XIVNodeConnection createXIVNodeConnection(IPInterface iface) {
		InetSocketAddress nodeAddress = new InetSocketAddress(iface.getIPAddress(), this.portForDiscoveredNodes);
		return new XIVNodeConnection(client, nodeAddress, this);
	}

	protected boolean addConnection(XIVNodeConnection connection) {
		if(connection == null) {
			XIVLogger.debug(this, "addConnection", "connection is null");
			return false;
		}
		
		if(connections.isEmpty()) {
			connections.add( connection );
		}
		else if(connections.contains( connection )) {
			return false;
		}
		else {
			connections.add( connection );
		}

		return true;
	}

	@Override
	public void disconnect() {
		// Set first so concurrent addConnection calls stop adding nodes or close the ones they
		// just connected.
		disconnected.set(true);
		
		for(XIVNodeConnection xivNode : connections) {
			xivNode.disconnect();
		}
		
		// shutdownNow interrupts a running discovery task, and the agent then rejects requests, so
		// a later connect's discovery request fails.
		this.discoveryAgent.shutdown();
	}

	@Override
	public Iterator<XIVNodeConnection> iterator() {
		return this.connections.iterator();
	}

}
