package com.ibm.replication.hw.xiv.ip;

import com.ibm.replication.hw.xiv.XIVException;

import java.util.Collection;

/**
 * Provides access to a XIV System's available IP Interfaces.
 */
public interface IPInterfaceService {

	/**
	 * Method not yet implemented
	 */
	void createInterface();

	/**
	 * Method not yet implemented
	 */	
	void updateInterface();

	/**
	 * Method not yet implemented
	 */	
	void removeInterface();

	/**
	 * Method not yet implemented
	 */	
	void addEthernetPort();
	
	/**
	 * Method not yet implemented
	 */	
	void removeEthernetPort();

	/**
	 * Returns a Collection of all the IPInterfaces on the XIV System.
	 * @return A Collection of all the IPInterfaces on the XIV System.
	 * @throws XIVException.
	 * @see com.ibm.replication.hw.xiv.ip.IPListCommand
	 */
	Collection<IPInterface> getInterfaces() throws XIVException;

	/**
	 * Returns a Collection of all the Management IPInterfaces on the XIV System.
	 * @return A Collection of all the Management IPInterfaces on the XIV System.
	 * @throws XIVException.
	 * @see com.ibm.replication.hw.xiv.ip.IPListCommand
	 */
	Collection<IPInterface> getManagementInterfaces() throws XIVException;

	
	/**
	 * Method not yet implemented
	 */	
	void renameInterface();

}
