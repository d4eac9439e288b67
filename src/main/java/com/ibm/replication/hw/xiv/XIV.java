package com.ibm.replication.hw.xiv;

/**
 * The XIV interface represents the public API for connecting to the XIV.
 */
public interface XIV {
	
	/**
	 * Connects to the XIV.
	 * 
	 * @throws Exception  when there is an issue connecting to the XIV.
	 */
	public void connect() throws Exception;
	
}
