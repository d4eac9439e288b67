package com.ibm.replication.hw.xiv;

import com.ibm.replication.hw.xiv.ip.IPInterface;

import java.util.Collection;

/**
 * A pool of connections to the nodes of one system. Iterating it walks the connections, and
 * getConnection picks the one commands should use.
 */
public interface ConnectionPool extends Iterable<XIVNodeConnection> {
	
	public void connect() throws Exception;
	public void disconnect();
	
	public XIVNodeConnection getConnection();

	/**
	 *  Add the Interface Management addresses to the connection pool so that the ConnectionPool
	 *  may add additional addresses to do failover to all nodes.
	 */
	public abstract void addManagementInterfaces(Collection<IPInterface> managementInterfaces);
	
	/**
	 * Adds a callback that is called whenever the connection pool
	 * changes states.
	 * 
	 * @param listener  a callback listener for method invocation
	 */
	public void addConnectionStateChangeListener(ConnectionStateChangeListener listener);

	/**
	 * Removes a callback that is called whenever the connection pool
	 * changes states.
	 * 
	 * @param listener  a callback listener for method invocation
	 */
	public void removeConnectionStateChangeListener(ConnectionStateChangeListener listener);
	
	/**
	 * Checks if the ConnectionPool has been completely shutdown.
	 *
	 * @return  <code>true</code> if all connections have been shutdown and 
	 * <code>false</code> otherwise. 
	 */
	public boolean isDisconnected();
	
	/**
	 *  Notify all connection state change listeners with the given connection state
	 */
	public void notifyListeners(ConnectionState state);
	
}
