/*
 * Runs node discovery in the background. Each request submits a task that asks the pool's current
 * connection for the system's management IP interfaces and hands them back to the pool to add as
 * further connections. Tasks run on the given executor or, by default, on a single-thread
 * executor, so requests run one after another. shutdown interrupts running tasks.
 */
package com.ibm.replication.hw.xiv;

import com.ibm.replication.hw.xiv.ip.IPInterface;
import com.ibm.replication.hw.xiv.ip.IPInterfaceType;
import com.ibm.replication.hw.xiv.ip.IPListCommand;
import com.ibm.replication.hw.xiv.utils.XIVLogger;

import java.util.Collection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

public class NodeDiscoveryAgent {

	private final ExecutorService execService;
	
	public NodeDiscoveryAgent() {
		this(null);
	}
	
	/**
	 * A null service falls back to a new single-thread executor owned by this agent.
	 */
	public NodeDiscoveryAgent(ExecutorService service) {
		if(null == service)
			this.execService = Executors.newSingleThreadExecutor();
		else
			this.execService = service;
	}
	
	public boolean requestDiscovery(ConnectionPool pool) {
		final String METHOD = "requestDiscovery";
		
		XIVLogger.entry(this, METHOD);
		Future<?> future = null;
		try {
			future = execService.submit( new DiscoveryTask(pool) );
		}
		catch(RejectedExecutionException rejex) {
			XIVLogger.exception(this, METHOD, rejex);
		}
		
		XIVLogger.exit(this, METHOD);
		// True only when the task was accepted; a rejected submission, such as one after shutdown,
		// returns false rather than throwing.
		return (future != null);
	}
	
	public void shutdown() {
		this.execService.shutdownNow();
	}
	
	private static class DiscoveryTask implements Runnable {

		private ConnectionPool pool;
		
		private DiscoveryTask(ConnectionPool pool) {
			this.pool = pool;
		}
		
		@Override
		public void run() {
			final String METHOD = "run";
			XIVLogger.entry(this, METHOD);

			// Get any list of all management interfaces in the 
			// system and then add their addresses to the list of 
			// available connections.
			XIVNodeConnection connection = pool.getConnection();

			if(!connection.isConnected()) {
				XIVLogger.error(this, METHOD, "Connection is not connected." );
				return;
			}
			
			// Checked after the connection test so that a task interrupted by shutdownNow stops
			// before sending the command.
			if(Thread.currentThread().isInterrupted())
				return;

			try {
				Collection<IPInterface> interfaces = connection.executeCommand( new IPListCommand( IPInterfaceType.Management ) );
				pool.addManagementInterfaces( interfaces );
			}
			catch(XIVException e) {
				XIVLogger.exception(this, METHOD, e);
			}
			
			XIVLogger.exit(this, METHOD);
		}
	}
}
