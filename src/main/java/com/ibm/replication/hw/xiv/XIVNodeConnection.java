package com.ibm.replication.hw.xiv;

import com.ibm.replication.hw.xiv.commands.NameValueOption;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.commands.XMLCommand;
import com.ibm.replication.hw.xiv.io.AsyncResponseDispatcher;
import com.ibm.replication.hw.xiv.io.DisconnectedResponseDispatcher;
import com.ibm.replication.hw.xiv.io.InputStreamConsumer;
import com.ibm.replication.hw.xiv.io.Response;
import com.ibm.replication.hw.xiv.io.ResponseDispatcher;
import com.ibm.replication.hw.xiv.ssl.SSLFactory;
import com.ibm.replication.hw.xiv.system.ConfigGetCommand;
import com.ibm.replication.hw.xiv.system.Configuration;
import com.ibm.replication.hw.xiv.system.ValidateCredentials;
import com.ibm.replication.hw.xiv.utils.XIVLogger;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Maintains connection between a node and an XIV Management Client.
 */
public class XIVNodeConnection implements XIV {

	
	private static final String USER = "user";
	private static final String PASSWORD = "password";
	private static final String PRINT_HEADER = "print-header";
	/**
	 * Read once at class load and converted to milliseconds: the default of 65 seconds becomes
	 * 65000 ms. Later edits to the properties file do not change it.
	 */
	private static final long COMMAND_TIMEOUT = TimeUnit.SECONDS.toMillis( XIVProperties.readCachedXIVProperties().getCommandTimeoutSecs() );
	/**
	 * Sent as seconds in every command header. With defaults it is 60, five seconds below the
	 * local wait, so the device gives up before the local wait does.
	 */
	private static final long TIMEOUT_BY_XIV_IN_SEC = XIVProperties.readCachedXIVProperties().getTimeoutByXIVInSecs();

	// Connection info
	private InetSocketAddress address;
	private ConnectionState connectionState = ConnectionState.Uninitialized;
	private PrintWriter out;
	private Socket socket;
	private XIVClient client;
	/**
	 * Serializes connect and disconnect so they never interleave. The command path does not take
	 * it.
	 */
	private Object connectionMutex = new Object();
	private InputStreamConsumer inStreamConsumer;
	private CommandIDGenerator idGenerator = new CommandIDGenerator();
	/**
	 * Never null: it starts with a disconnected dispatcher, and every swap puts in a new instance.
	 */
	private AtomicReference<ResponseDispatcher> dispatcherRef = new AtomicReference<ResponseDispatcher>(
			new DisconnectedResponseDispatcher());
	private Configuration configuration = null;
	
	// A flag that stays true until the first time we call setState(Connected) or setState(Disconnected);
	// then the flag is set to false.  After that, any calls to setState(Connecting), (Authenticating) or (Disconnecting) will have no effect.
	private boolean initialStateChange = true;

	/**
	 * Volatile so a pool set through setConnectionPool is seen by threads running connect or
	 * disconnect.
	 */
	private volatile ConnectionPool pool;

	/**
	 * Creates a connection to a node but does not actually connect to it.
	 * 
	 * @param client
	 * @param socketAddress used to establish connection
	 * @param pool that this connection is a member of, used to set connection state changes and connection events.
	 */
	public XIVNodeConnection(XIVClient client, InetSocketAddress socketAddress, ConnectionPool pool) {
		super();
		setSocketAddress(socketAddress);
		this.client = client;
		this.pool = pool;
	}
	
	protected InetSocketAddress getAddress() {
		return address;
	}
	
	void setSocketAddress(InetSocketAddress socketAddress) {
		if (null == socketAddress) {
			throw new IllegalArgumentException("socketAddress cannot be null");
		}
		address = socketAddress;
	}

	/**
	 * Opens the socket, starts the reader thread and runs the configuration fetch as the first
	 * command. A runtime failure in that fetch surfaces as AuthenticationException. Returns at
	 * once if already Connected.
	 */
	public void connect() throws IOException, TimeoutException,
			AuthenticationException, XIVException {
		final String METHOD = "connect";
		
		// Synchronize things so that we do not allow concurrent connect(). disconnect() calls
		synchronized (connectionMutex) {
			
			ConnectionState previousState = getConnectionState();
			
			// Already connected
			if (isConnectedState(previousState)) {
				XIVLogger.info(this, METHOD, "Already connected.");
				return;
			}
			
			// Recorded only on the first attempt. setState drops it once a Connected or
			// Disconnected has been set.
			setState(ConnectionState.Connecting);
			
			try {
				// Reuses an existing socket, connecting it only if needed, rather than creating
				// another.
				if (socket == null) {

					socket = SSLFactory.getInstance().createSocket(address);

				}
				else if (!socket.isConnected()){
					// TODO: Should this be setState(Connecting) for async clients?
					socket.connect(address);
				}

				out = new PrintWriter(socket.getOutputStream());
				AsyncResponseDispatcher asyncDispatcher = new AsyncResponseDispatcher();
				asyncDispatcher.start(); // Start the dispatcher before it becomes the active one.
				// The new dispatcher is made active before the old one, at first the disconnected
				// one, is shut down.
				ResponseDispatcher prevDispatcher = dispatcherRef.getAndSet(asyncDispatcher);

				if( prevDispatcher != null ) {
					prevDispatcher.shutdown();
				}

				inStreamConsumer = new InputStreamConsumer(socket.getInputStream(),
						asyncDispatcher, socket.getInetAddress(), this);
				// Daemon so the reader thread never keeps the JVM alive.
				Thread t = new Thread(inStreamConsumer);
				t.setDaemon(true);
				t.start();

				// Set to Authenticating state.  On error fetching the configuration, we need to use AuthenticationException and set status to Disconnected.
				setState(ConnectionState.Authenticating);

				try {
					// Goes through _executeCommand, which skips the Connected check, because the
					// state is still Authenticating here.
					fetchConfiguration();
				}
				catch( RuntimeException rte ) {
					XIVLogger.exception(this, METHOD, rte);
					// Unchanged when _executeCommand has already disconnected and told the pool.
					boolean changed = setState(ConnectionState.Disconnected);

					if( changed && pool != null && ! isDisconnectedState(previousState) ) {
						pool.notifyListeners(ConnectionState.Disconnected);
					}

					throw new AuthenticationException(rte);
				}

			} 
			catch (IOException ioe) {
				XIVLogger.exception(this, METHOD, ioe);

				// Passes the state from before this attempt, so listeners hear Disconnected only
				// if it was neither Disconnected nor NotConnected.
				disconnect(previousState);
				throw ioe;

			} catch (TimeoutException te) {
				XIVLogger.exception(this, METHOD, te);

				disconnect(previousState);
				throw te;
			}

			// Succeeded in connecting
			setState(ConnectionState.Connected);

			// previousState cannot be Connected here, since that case returned early. So listeners
			// are notified whenever a pool is set.
			if( pool != null && ! isConnectedState(previousState) ) {
				pool.notifyListeners(ConnectionState.Connected);
			} 
		}
	}
	
	
	protected boolean isConnectedState(ConnectionState state ) {
		return state == ConnectionState.Connected;
	}
	
	protected boolean isDisconnectedState(ConnectionState state) {
		// NotConnected counts as disconnected when deciding whether to notify listeners.
		return state == ConnectionState.Disconnected || state == ConnectionState.NotConnected;
	}

	/**
	 * Always returns true; failures arrive only as exceptions.
	 */
	protected boolean fetchConfiguration() throws IOException, TimeoutException, XIVException {
		
		configuration = _executeCommand( new ConfigGetCommand() );
		return true;
	}

	public Configuration getConfiguration() {
		
		return configuration;
	}

	/**
	 * Uses the current state, so calling this on an already Disconnected connection tears down
	 * again without notifying listeners.
	 */
	public void disconnect() {
		
		disconnect(getConnectionState());
	}
	
	protected void disconnect(ConnectionState prevState) {
		final String METHOD = "disconnect";
		
		// Synchronize disconnect() and connect() calls
		synchronized (connectionMutex) {
			
			setState(ConnectionState.Disconnecting);	
			// The replacement is installed before shutdown, so commands issued during teardown
			// register with the disconnected dispatcher.
			ResponseDispatcher prevDispatcher = dispatcherRef.getAndSet(new DisconnectedResponseDispatcher());
		
			prevDispatcher.shutdown();
			
			if(inStreamConsumer != null)
			{
				inStreamConsumer.shutdown();
			}
			
			if (out != null) {
				try {
					out.close();
				} catch (Throwable t) {
					XIVLogger.exception(this, METHOD, t);
				} finally {
					out = null;
				}
			}
			
			if (socket != null) {
				try {
					socket.close();
					socket = null;
				} catch (Throwable t) {
					XIVLogger.exception(this, METHOD, t);
				} finally {
					socket = null;
				}
			}
			
			setState(ConnectionState.Disconnected);			
			
			if( pool != null && !isDisconnectedState(prevState) ) {
				pool.notifyListeners(ConnectionState.Disconnected);
			}
		}
	}

	
	/**
	 * Connecting, Authenticating and Disconnecting are honoured only until the first Connected or
	 * Disconnected. After that they are dropped and false is returned, so the state then moves
	 * only between Connected and Disconnected. Returns whether the value changed.
	 */
	private boolean setState(ConnectionState newState) {
		
		if( (newState == ConnectionState.Connecting || newState == ConnectionState.Authenticating || 
			 newState == ConnectionState.Disconnecting)  && initialStateChange == false ) {
			// We only respect intermediate states on the first state change-ish.
			return false;
		}
		
		if( newState == ConnectionState.Connected || newState == ConnectionState.Disconnected ) {
			// The first time we attempt to set the state to ConnectionState.Connected or ConnectionState.Disconnected,
			// we set initialState to false.  This has the effect of respecting the first state change, while disregarding
			// Connecting/Authenticating/Disconnecting.
			initialStateChange = false;
		}
		
		final String METHOD = "setState";
		
		//TODO - possibly throw an exception or disconnect here instead?
		XIVLogger.info(this, METHOD, "["+address+"] Changing states from " + connectionState + " -> " + newState);
		
		boolean changed = connectionState != newState;
		
		connectionState = newState;
		return changed;		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.replication.hw.xiv.XIV#executeCommand(com.ibm.replication.hw.xiv.commands.XMLCommand)
	 */
	public <T> T executeCommand(XMLCommand<T> command) throws XIVException {
		// Rejects commands unless Connected. connect runs its own first command through
		// _executeCommand instead.
		if( connectionState != ConnectionState.Connected ) {
			throw new XIVIOException("Not connected to " + address);
		}
		
		return _executeCommand(command);
	}
	
	/**
	 * Sends one command and blocks up to COMMAND_TIMEOUT ms for the reply carrying its ID. Any
	 * XIVException, timeout or runtime failure disconnects the whole connection before rethrowing.
	 * A timeout becomes XIVTimeoutException with the wait in ms.
	 */
	protected <T> T _executeCommand(XMLCommand<T> command) throws XIVException {
			
		final String METHOD = "_executeCommand [" + address + "]";
		XIVLogger.entry(this, METHOD, "command = " + command.getCLIName());
		
		String commandID = idGenerator.next();
		String xml = generateCommandXML(command, commandID);

		long startTime = System.currentTimeMillis();		
		
		// Register for the response *before* sending the command out.
		ResponseDispatcher dispatcher = dispatcherRef.get();
		// A reply read before registration would have no waiter, so this has to precede the write.
		dispatcher.registerForResponse(commandID);
		
		// TODO: Consider a mechanism whereby the sends are a bit more asynchronous / non-blocking (filling
		// a queue), so that we can send out multiple commands on one thread while still
		// allowing the response processing to happen on another thread.
		// At present, we send only one command at a time (synchronized on 'out').
		// A disconnect on another thread may clear 'out' at any time, so it is read once.
		PrintWriter writer = out;
		if (writer == null) {
			throw new XIVDisconnectedException("Not connected to " + address);
		}
		synchronized (writer) {
			// The writer's lock keeps two commands' XML from interleaving on the stream.
			writer.println(xml);
			writer.flush();
		}

		// Stays 0 unless debug is enabled, and is used only in the debug timing line.
		long sentTime = 0;

		if (XIVLogger.isDebugEnabled()) {
			sentTime = System.currentTimeMillis();
		}
		
		T result = null;
		Response response;

			try {
				response = dispatcher.waitFor(commandID, COMMAND_TIMEOUT);
				result = command.processResponse(response);
			} catch (XIVException e) {
				disconnect();
				XIVLogger.exception(this, METHOD, e);
				throw e;
			} catch (TimeoutException toe) {
				disconnect();
				XIVLogger.exception(this, METHOD, toe);
				throw new XIVTimeoutException(toe.getMessage(), COMMAND_TIMEOUT);
			} catch (RuntimeException r) {
				disconnect();
				XIVLogger.exception(this, METHOD, r);
				throw r;
				
			} finally {
				if (XIVLogger.isDebugEnabled()) {
					long endTime = System.currentTimeMillis();
					XIVLogger.debug(this, METHOD, "Time to send: "+(sentTime-startTime)+" ms, overall: "+(endTime-startTime)+" ms");
				}
			}
		
		XIVLogger.exit(this, METHOD);
		return result;
	}

	/**
	 * Produces `<command type="…" id="…" close_on_return="no" timeout="60">`, followed by the
	 * metadata options, then the command parameters, then `</command>`.
	 */
	protected <T> String generateCommandXML(XMLCommand<T> command, String commandID ) {
		final String METHOD = "generateCommandXML";

		StringBuilder xml = new StringBuilder();

		xml.append("<command")
			.append(" type=\"").append(command.getCLIName()).append("\"")
			.append(" id=\"").append(commandID).append("\"")
			.append(" close_on_return=\"no\"")
			.append(" timeout=\"").append(TIMEOUT_BY_XIV_IN_SEC).append("\"")
			.append(">");
		
		XIVLogger.info(this, METHOD, "Header: " + xml);
		
		PasswordCredentials creds = client.getPasswordCredentials();
		// Sends the credentials under test instead of the client's own, and leaves the parameters
		// out of the log.
		if( command instanceof ValidateCredentials ) {
			// Override creds with the creds being validated.
			creds  = ((ValidateCredentials) command).getCredentials();
			XIVLogger.info(this, METHOD, "Credential validation command - parameters omitted");
		}
		else {
			XIVLogger.info(this, METHOD, "Parameters: " + command.getParameters());
		}

		// First options: provide metadata information
		addXMLOptions(xml, getMetaDataOptions(creds));
		
		// Next options, provide parameters
		addXMLOptions(xml, command.getParameters());
			 
		xml.append("</command>");
		
		return xml.toString();
	}
	
	
	/**
	 * A null collection or null entries are skipped. Options are written in iteration order.
	 */
	protected void addXMLOptions(StringBuilder xml, Collection<? extends Option> options) {
		
		if( options == null ) {
			return;
		}
			
		for( Option option : options ) {
			if( option == null ) {
				continue;
			}

			xml.append( option.toXML() );
		}		
	}
	
	/**
	 * user, password and print-header=no always precede the command's own parameters.
	 */
	protected Collection<NameValueOption> getMetaDataOptions( PasswordCredentials credentials) {
		
		// Requires care if inserting non-string options
		return Arrays.asList( new NameValueOption[] { 
				new NameValueOption(USER, credentials.getUserName() ),
				new NameValueOption(PASSWORD, credentials.getPassword() ),
				new NameValueOption(PRINT_HEADER, "no")
		});
	}
	
	public ConnectionState getConnectionState() {
		return connectionState;
	}

	public NodeConnectionInfo getNodeConnectionInfo() {
		String userName = client.getPasswordCredentials().getUserName(); 
		NodeConnectionInfo connInfo = new NodeConnectionInfo(address, userName);
		connInfo.setConnectionState(connectionState);
		
		return connInfo;
	}

	public boolean isConnected() {
		return connectionState == ConnectionState.Connected;
	}

	/**
	 * Equality and hash use the address only, so two connections to the same address are equal
	 * whatever their state or client.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof XIVNodeConnection ) ) {
			return false;
		}
		
		return address.equals( ((XIVNodeConnection) o).address);
	}
	
	@Override
	public int hashCode() {
		return address.hashCode();
	}

	public void setConnectionPool(ConnectionPool pool) {
		this.pool = pool;
	}
	
	
}
