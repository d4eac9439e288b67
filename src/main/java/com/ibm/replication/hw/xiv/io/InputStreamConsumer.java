package com.ibm.replication.hw.xiv.io;

import com.ibm.replication.hw.xiv.XIVNodeConnection;
import com.ibm.replication.hw.xiv.utils.XIVLogger;

import java.io.BufferedReader;
import java.io.CharArrayReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;

/**
 * A class implementing the Runnable interface that is used to
 * consume the InputStream of the socket. This is used in the 
 * case that the XIVNodeConnection is processing multiple XCLI
 * commands simultaneously. The InputStreamConsumer's main responsibility 
 * is to read from the InputStream of the Socket, construct the 
 * appropriate Response object and dispatch that Response object
 * to the ResponseDispatcher for delivery to the calling thread
 * blocked in processCommand. 
 *
 */
public class InputStreamConsumer implements Runnable
{
	private final InputStream inputStream;
	private BufferedReader reader;
	private ResponseDispatcher responseDispatcher;
	private InetAddress sourceAddress;
	/**
	 * volatile so a shutdown call from another thread is seen by the read loop.
	 */
	private volatile boolean keepRunning = true;
	private final XIVNodeConnection nodeConnection;
	
	// static tags
	private static final String END_COMMAND_TAG = "</command>" ;
	private static final String COMMAND_OPEN_TAG_WITH_ID_ATTRIBUTE = "<command id=\"" ;
	private static final String ASERVER_STATUS_TAG = "<aserver status=\"";

	/**
	 * <p>Constructor: Builds an InputStreamConsumer with the following 
	 * parameters:</p>
	 * <ul>
	 * <li><i>in</i> -- The InputStream to read from (passed to a 
	 *     BufferedReader).</li>
	 * <li><i>responseDispatcher</i> -- The AsyncResponseDispatcher
	 *     that receives responses to dispatch to the asynchronously
	 *     waiting threads calling the processCommand method on the
	 *     originating XIVNodeConnection.</li>
	 * <li><i>source</i> -- The source IP address of the xiv that 
	 *     is being read from. This is used to construct the Response
	 *     object that is dispatched to the AsyncResponseDispatcher.</li>
	 * <li><i>nodeConn</i> -- The XIVNodeConnection that is doing the
	 *     synchronous socket writing.</li>
	 * </ul>
	 * @param in The InputStream from which the XCLI responses are read.
	 * @param responseDispatcher The ResponseDispatcher that will deliver 
	 * the responder objects read from the InputStream to the appropriate 
	 * thread. 
	 * @param source The InetAddress of the XIV server from which the responses come.
	 * @param nodeConn The XIVNodeConnection instance that writes to the OutputStream.
	 */
	public InputStreamConsumer( InputStream in, ResponseDispatcher responseDispatcher, InetAddress source, XIVNodeConnection nodeConn)
	{
		this.inputStream = in;
		// With no charset given, bytes are decoded with the platform default charset.
		this.reader = new BufferedReader( new InputStreamReader(inputStream) );
		this.responseDispatcher = responseDispatcher;
		this.sourceAddress = source;
		this.nodeConnection = nodeConn;
	}
	
	/**
	 * The main method called by this Runnable
	 */
	public void run()
	{
		final String METHOD = "run";
		try
		{
			StringBuilder		xmlFragment = new StringBuilder();
			boolean 			foundStatusTag = false;
					
			// begin looping while reading data
			// We read one line at a time until the
			// stream is closed. The IOException is thrown
			// if the stream is closed... remember to catch it.
			// readLine returns null if the stream has closed due to EOF
			XIVLogger.debug(this, METHOD, "Starting to read...");
			String line;
			// variables for the actual command holders 
			String currentCommandID = null;
			String currentCommandStatus = null;
			// line by line, read the response, this will block if nothing is there
			while (keepRunning && ( null != (line=this.reader.readLine()) ))
			{
				XIVLogger.debug(this,METHOD,line);
				// Unindented lines are metadata and indented ones are payload. An unindented line
				// matching none of the three tests below is dropped, not appended.
				if (InputStreamConsumer.isResponseMetaData(line))
				{
					if (isCommandOpenTagWithID(line))
					{
						currentCommandID = extractCommandID(line);
					}
					else if (isAServerTagWithStatus(line))
					{
						currentCommandStatus = extractCommandStatus(line);
						foundStatusTag = true;
					}
					else if (foundStatusTag && END_COMMAND_TAG.equals(line))
					{
						// The command id is null if no command line was seen since the last
						// response.
						ResponseMetaData metaData = new ResponseMetaDataImpl(currentCommandID, 
								currentCommandStatus, 
								this.sourceAddress);
						// readLine strips line ends and append adds none, so "  <A>" then "  </A>"
						// become "  <A>  </A>".
						Reader reader = new CharArrayReader(xmlFragment.toString().toCharArray());
						Response response= new ResponseImpl(metaData,reader);
						// hand it to the request/response dispatcher
						responseDispatcher.dispatch(response);
						// construct a new response
						xmlFragment = new StringBuilder();
						foundStatusTag = false;
						currentCommandID = null;
						currentCommandStatus = null;
					}
				}
				else
				{
					// since it didn't meet the criteria for XIV
					// meta data tag lines, it must be part of
					// the data associated with the command
					xmlFragment.append(line);
				}
			} // while loop get response from the inputstream
			// The server closed the stream while we were still running: the connection is lost.
			if (keepRunning)
			{
				this.nodeConnection.disconnect();
			}
		} catch (IOException ioex)
		{
			// After shutdown, the exception comes from our own close and is expected. Otherwise
			// the socket failed, so the node connection is disconnected.
			if (keepRunning)
			{
				// if we're not supposed to be running, don't log the exception
				// since we know we closed the streams. 
				XIVLogger.exception(this,METHOD,ioex);
				this.nodeConnection.disconnect();
			}
		} finally
		{
			XIVLogger.debug(this,METHOD,"Exiting run loop");
		}
	}
	
	/**
	 * Check to see if the line contains the command indicator
	 * 
	 */
	protected boolean isCommandOpenTagWithID(String line)
	{
		return line.startsWith(COMMAND_OPEN_TAG_WITH_ID_ATTRIBUTE);
	}
	
	/**
	 * Pull out the commandID from the line
	 * <command id="12345"
	 */
	protected static String extractCommandID( String line)
	{
		try 
		{
			// The prefix is 13 characters, so for <command id="12345"> the rest is 12345"> and the
			// id is 12345.
			String id = line.substring(COMMAND_OPEN_TAG_WITH_ID_ATTRIBUTE.length());
			int quoteIndex=id.indexOf('\"');
			// With no closing quote, indexOf gives -1 and substring throws; the catch below then
			// returns null.
			return id.substring(0,quoteIndex);
		} catch (Throwable t)
		{
			t.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Check to see if the line contains the aserver status indicator
	 * 
	 */
	protected boolean isAServerTagWithStatus(String line)
	{
		return line.startsWith(ASERVER_STATUS_TAG);
	}

	/**
	 * Pull out the command status from the line
	 * <aserver status="success"
	 */
	protected static String extractCommandStatus( String line)
	{
		try {
			// The prefix is 17 characters, so <aserver status="success" /> yields success; with no
			// closing quote this returns null.
			String status = line.substring( ASERVER_STATUS_TAG.length());
			int quoteIndex=status.indexOf('\"');
			return status.substring(0,quoteIndex);
		} catch (Throwable t)
		{
			t.printStackTrace();
			return null;
		}
	}
	/**
	 * Determines if the line specified is the opening
	 * tag for the response meta data (command id or aserver result code).
	 * 
	 * @param line
	 * @return true if the line is not indented
	 */
	protected static boolean isResponseMetaData(String line)
	{
		// Any line beginning with a space or a tab counts as payload.
		return !line.startsWith(" ") && 
		       !line.startsWith("\t");
	}
	
	/**
	 * Call this method when you're shutting down the InputStreamConsumer, this will
	 * tell the loop in run to exit, and as soon as the call to reader.readLine
	 * returns, which is either immediately, or when it is able to read something
	 * out of the socket stream. That flag is flushed through and the run loop exits.
	 *
	 */
	public void shutdown()
	{
		final String METHOD="shutdown";
		XIVLogger.entry(this,METHOD);
		
		// The flag is cleared before the stream is closed, so the IOException this close raises in
		// run is neither logged nor treated as a lost connection.
		this.keepRunning = false;
		
		try
		{
			this.inputStream.close();
		} catch (Throwable t)
		{
			XIVLogger.exception(this,METHOD,t);
		}
		
		XIVLogger.exit(this,METHOD);
	}
}
