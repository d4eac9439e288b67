/*
 * Lists IP interfaces on an XIV system by running an IPListCommand through the executeCommand
 * method inherited from BaseServicesImpl, which receives the ConnectionPool given to the
 * constructor. Both public listing methods lead into the protected getInterfaces(IPInterfaceType).
 * The type only travels inside the command, and the filtering happens in
 * IPListCommand.processResponse after the whole list has been parsed.
 */
package com.ibm.replication.hw.xiv.ip;

import com.ibm.replication.hw.xiv.BaseServicesImpl;
import com.ibm.replication.hw.xiv.ConnectionPool;
import com.ibm.replication.hw.xiv.XIVException;

import java.util.Collection;

/**
 * Provides access to a XIV System's available IP Interfaces.
 */
public class IPInterfaceServiceImpl extends BaseServicesImpl implements
		IPInterfaceService {

	public IPInterfaceServiceImpl(ConnectionPool connectionPool) {
		super(connectionPool);
	}

	/* (non-Javadoc)
	 * @see com.ibm.replication.hw.xiv.ip.IPInterfaceService#addEthernetPort()
	 */
	public void addEthernetPort() {
		throw new RuntimeException("Method not yet implemented");
	}

	/* (non-Javadoc)
	 * @see com.ibm.replication.hw.xiv.ip.IPInterfaceService#createInterface()
	 */
	public void createInterface() {
		throw new RuntimeException("Method not yet implemented");
	}

	/* (non-Javadoc)
	 * @see com.ibm.replication.hw.xiv.ip.IPInterfaceService#getInterfaces()
	 */
	public Collection<IPInterface> getInterfaces() throws XIVException {
		// A null type turns off filtering in IPListCommand, so every parsed interface is returned,
		// including those typed Unknown.
		return getInterfaces(null);
	}

	/* (non-Javadoc)
	 * @see com.ibm.replication.hw.xiv.ip.IPInterfaceService#getManagementInterfaces()
	 */
	public Collection<IPInterface> getManagementInterfaces() throws XIVException {
		// Passes Management, so processResponse keeps only records whose type element parsed to
		// that constant.
		return getInterfaces(IPInterfaceType.Management);
	}

	protected Collection<IPInterface> getInterfaces(IPInterfaceType type) throws XIVException {
		// The command's filter is fixed when it is constructed, so a fresh IPListCommand is built
		// for each call.
		return executeCommand(new IPListCommand(type));
	}	
	
	/* (non-Javadoc)
	 * @see com.ibm.replication.hw.xiv.ip.IPInterfaceService#removeEthernetPort()
	 */
	public void removeEthernetPort() {
		throw new RuntimeException("Method not yet implemented");
	}

	/* (non-Javadoc)
	 * @see com.ibm.replication.hw.xiv.ip.IPInterfaceService#removeInterface()
	 */
	public void removeInterface() {
		throw new RuntimeException("Method not yet implemented");
	}

	/* (non-Javadoc)
	 * @see com.ibm.replication.hw.xiv.ip.IPInterfaceService#renameInterface()
	 */
	public void renameInterface() {
		throw new RuntimeException("Method not yet implemented");
	}

	/* (non-Javadoc)
	 * @see com.ibm.replication.hw.xiv.ip.IPInterfaceService#updateInterface()
	 */
	public void updateInterface() {
		throw new RuntimeException("Method not yet implemented");
	}

}
