package com.ibm.replication.hw.xiv;

/**
 * The pools call this while holding the lock on their listener list.
 */
public interface ConnectionStateChangeListener {

	/**
	 *  Called when the connection state changes.
	 */
    public void connectionStateChanged(ConnectionState newState);
    
}
