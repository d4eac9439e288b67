package com.ibm.replication.hw.xiv;

/**
 * The pool classes here notify listeners only of Connected and Disconnected.
 */
public enum ConnectionState {

	/** An uninitialized connection. */
	Uninitialized,
	
	/** A connection that is not connected */
	NotConnected,
	
	/** A connection that is in the process of making a connection */
	Connecting,
	
	/** A connection that is currently being authenticated */
	Authenticating,
	
	/** A connection that has been established and is available * */
	Connected,
	
	/** A connection that is disconnecting and shutting down. */
	Disconnecting,

	/** A connection that has disconnected. */
	Disconnected
}
