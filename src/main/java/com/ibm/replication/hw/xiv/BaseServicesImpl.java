/*
 * Base for service classes that run an XML command on whichever node connection the shared pool
 * hands out, logging any command failure before rethrowing it.
 */
package com.ibm.replication.hw.xiv;

import com.ibm.replication.hw.xiv.commands.XMLCommand;
import com.ibm.replication.hw.xiv.utils.XIVLogger;

public class BaseServicesImpl {
	
	protected ConnectionPool pool;
	
	public BaseServicesImpl(ConnectionPool pool) {
		this.pool = pool;
	}
	
	protected <T> T executeCommand(XMLCommand<T> command) throws XIVException {
		final String METHOD="executeCommand";
		
		try {
			XIVNodeConnection connection = pool.getConnection();
			return connection.executeCommand(command);
		} 
		catch(XIVException x) {
			XIVLogger.exception(this, METHOD, x);
			// Rethrown unchanged so callers still see the original exception type.
			throw x;
		}
	}
	
}
