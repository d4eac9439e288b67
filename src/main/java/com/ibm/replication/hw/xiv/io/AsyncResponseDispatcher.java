package com.ibm.replication.hw.xiv.io;

import com.ibm.replication.hw.xiv.XIVDisconnectedException;
import com.ibm.replication.hw.xiv.XIVException;
import com.ibm.replication.hw.xiv.XIVIOException;
import com.ibm.replication.hw.xiv.utils.Timeout;
import com.ibm.replication.hw.xiv.utils.XIVLogger;

import java.io.Reader;
import java.util.Collection;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An ResponseDispatcher that accepts Response objects through the dispatch method
 * and passes them asynchronously on to threads that are blocked acquiring those
 * responses using the waitFor method.
 * <p>
 * Depending on why waitFor is released, it can throw different exceptions. It could 
 * throw an XIVDisconnectedException, an XIVException, or TimeoutException. 
 *
 */
public class AsyncResponseDispatcher extends Thread implements ResponseDispatcher
{
	/**
	 * Keyed by command id. registerForResponse adds the entry and waitFor always removes it,
	 * whatever the outcome, so a response arriving after that finds no holder and is only logged.
	 */
	private ConcurrentHashMap<String,ResponseHolder> awaitingResponseMap = new ConcurrentHashMap<String,ResponseHolder>();
	/**
	 * The queue has no capacity bound, so offer in dispatch fails only once Integer.MAX_VALUE
	 * responses are pending.
	 */
	private BlockingQueue<Response> responsesToDispatch = new LinkedBlockingQueue<Response>();
	/**
	 * waitFor reads this flag to tell a disconnect from a timeout when it ends with no response.
	 */
	private volatile AtomicBoolean isRunning = new AtomicBoolean(true);
	private static final int MAX_RETRY_DISPATCH = 5;
	
	/**
	 * Queued by shutdown so that run, blocked in take, wakes and ends. notifyWaitingThread tests
	 * for it before asking for metadata, so its null metadata is never used.
	 */
	private static class ShutdownResponse implements Response
	{
		public ResponseMetaData getMetaData() { return null; }
		public Reader getReader() { return null; }
	}
	
	/**
	 * One per registered command; it also serves as the monitor a waiter blocks on. The response
	 * is volatile because waitFor's loop condition reads it without holding the lock.
	 */
	private static class ResponseHolder
	{
		private volatile Response response;
		private final String commandID;
		
		public ResponseHolder(String commandID)
		{
			this.commandID = commandID;
		}
		
		public Response getResponse()
		{
			return response;
		}
		
		public void setResponse( Response response)
		{
			this.response = response;
		}

		public String getCommandID()
		{
			return commandID;
		}
	}

	
	public AsyncResponseDispatcher()
	{
		// A dispatcher thread left blocked in take does not keep the JVM from exiting.
		setDaemon(true);
	}
	
	public void shutdown()
	{
		final String METHOD = "shutdown";
		XIVLogger.entry(this,METHOD);
		
		// this will cause the main loop to exit: 
		isRunning.set(false);
		// iterate across all nodes awaiting responses 
		// and notify them that this dispatcher is done
		Collection<ResponseHolder> holders = 
			awaitingResponseMap.values();
		// Set the waiters free
		for (ResponseHolder h: holders)
		{
			// notifyAll needs the monitor held. Waiters woken here see isRunning false and leave
			// with no response, which becomes an XIVDisconnectedException.
			synchronized(h)
			{
				h.notifyAll();
			}
		}
		// Without this sentinel, run stays blocked in take forever.
		try
		{
			// and notify the thread that is actually running this loop ...
			responsesToDispatch.put(new ShutdownResponse());
		} catch (InterruptedException e)
		{
			XIVLogger.exception(this, METHOD, e);
			Thread.currentThread().interrupt();
		}
		
		
		XIVLogger.exit(this,METHOD);
	}

	/* (non-Javadoc)
	 * @see com.ibm.replication.hw.xiv.io.ResponseDispatcher#dispatch(com.ibm.replication.hw.xiv.io.Response)
	 */
	public void dispatch(Response response)
	{
		final String METHOD = "dispatch()";
		if (null == response)
		{
			XIVLogger.error(this, METHOD, "Response cannot be null");
			return;
		}
		
		// offer never blocks, so these five tries follow each other with no pause.
		for (int i=0; i<MAX_RETRY_DISPATCH; ++i)
		{
			if (responsesToDispatch.offer(response))
			{
				// worked
				return;
			}
		}
		XIVLogger.error(this, METHOD, "Unable to dispatch response: " + 
				(null==response.getMetaData()?"null":response.getMetaData().getCommandID()));
	}
	
	protected void notifyWaitingThread( Response response)
	{
		final String METHOD="notifyWaitingThread";
		if (null == response)
		{
			XIVLogger.warning(this,METHOD,"Null response specified in notifyWaitingThread");
			return;
		}
		
		// Only holders still registered get the sentinel; a waiter that already woke on shutdown's
		// notify has left. So a waiter ends with either a disconnect or an XIVIOException,
		// depending on timing.
		if (response instanceof ShutdownResponse)
		{
			for (ResponseHolder responseHolder: awaitingResponseMap.values() )
			{
				synchronized( responseHolder)
				{
					// wake the waiting thread; when it wakes, it will notice
					// that this object is a shutdown response and unblock
					responseHolder.setResponse(response);
					responseHolder.notifyAll();
				}
			}
			XIVLogger.debug(this,METHOD,"notified all waiting threads and exiting because we got a ShutdownResponse.");
			return;
		}
		
		ResponseMetaData metaData = response.getMetaData();
		if (null == metaData)
		{
			XIVLogger.warning(this, METHOD, "Null metadata returned for the response. Bad XML return?");
			return; // can't do anything without this
		}
		
		
		ResponseHolder responseHolder = awaitingResponseMap.get(metaData.getCommandID());
		if (null == responseHolder)
		{
			// This may be okay if the waiting thread has already given up
			XIVLogger.warning(this,METHOD,"response holder no longer waiting for command id: " +
					metaData.getCommandID() + ". Command may have timed out.");
			return; // nothing to do
		}
		else
		{
			try
			{
				// Setting and notifying under the holder's lock pairs with waitFor's
				// check-then-wait under the same lock, so the signal cannot fall between them.
				synchronized( responseHolder )
				{
					// just place the response in the response holder and 
					// notify everything that is waiting.
					// The waiting thread will synchronize and
					// automatically pick up this response.
					responseHolder.setResponse(response);
					responseHolder.notifyAll();
				}
			} catch (IllegalStateException ise)
			{
				XIVLogger.exception(this,METHOD,ise);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.replication.hw.xiv.io.ResponseDispatcher#registerForResponse(java.lang.String)
	 */
	public void registerForResponse(String commandID)
	{
		// Registering the same id again replaces its holder with an empty one.
		awaitingResponseMap.put(commandID,
				new ResponseHolder(commandID));
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.replication.hw.xiv.io.ResponseDispatcher#waitFor(java.lang.String, long)
	 */
	public Response waitFor( String commandID, long timeoutInMillis) throws TimeoutException, IllegalStateException, XIVException
	{
		final String METHOD="waitFor";
		ResponseHolder responseHolder = awaitingResponseMap.get(commandID);

		if (null == responseHolder)
		{
			XIVLogger.error(this,METHOD,"Response holder does not exist for command id: " + commandID);
			throw new IllegalStateException("Must register for response prior to wait.");
		}
		
		Timeout timeout = new Timeout(timeoutInMillis);

		// Block this thread until one of the following occurs:
		// 1) we get a response
		// 2) the timeout is reached
		// 3) the request/response dispatcher goes away for 
		//    some reason...
		while ( null == responseHolder.getResponse() && 
				!timeout.hasTimedOut() &&
				isRunning.get())
		{
			try
			{
				synchronized( responseHolder )
				{
					/* See if the response has arrived. It may have come in while 
					 * we were blocked on the synchronization, so we need to check
					 * one more time.
					 */
					if (null != responseHolder.getResponse() || timeout.hasTimedOut() || !isRunning.get())
					{
						// we have the response, or the thread has timed out or our connection is down. get out of here.
						break;
					}
					else
					{
						// No response, no disconnect : wait
						responseHolder.wait(timeout.getWaitTime());
					}
				}
			} catch (InterruptedException ie)
			{
				XIVLogger.exception(this,METHOD,ie);
				// Flag this thread as interrupted and evaluate the
				// current status in the while loop.
				Thread.currentThread().interrupt();
			}
		}
		
		// if we make it here it is either because: 
		//	1)the response came back
		//	2) the timeout happened
		//	3) the dispatcher went away
		awaitingResponseMap.remove(commandID); // no need for this guy anymore
		Response response = responseHolder.getResponse();
		if (null == response)
		{
			// No response while still running means the time ran out. With the dispatcher stopped
			// and time left, the connection went away.
			if (timeout.hasTimedOut() || isRunning.get())
			{
				throw new TimeoutException("Timed out after waiting " + timeout.getElapsedTime() +
						" (" + timeoutInMillis + ") milliseconds");
			}
			else
			{
				throw new XIVDisconnectedException("The connection to the XIV is not currently running.");
			}
		}
		else if (response instanceof ShutdownResponse)
		{
			// A waiter released by the shutdown sentinel never receives a real response.
			throw new XIVIOException("AsyncResponseDispacher is shutdown");
		}
		else
		{
			// we have the response. do what you want with it, because I'm done.
			return response;
		}
	}
	
	/**
	 * Delivers responses in arrival order until the sentinel has been handed out. An interrupt
	 * also ends the loop, and any waiter then leaves only by timeout.
	 */
	public void run()
	{
		Response response ;
		
		final String METHOD="run";
		
		try
		{
			
			do
			{
				// this will block if we have no responses to return
				response = responsesToDispatch.take();
				notifyWaitingThread(response);
			} while ( !(response instanceof ShutdownResponse) );
			XIVLogger.exit(this,METHOD,"AsyncResponseDispatcher Thread is ending. Received a ShutdownResponse.");
		} catch( InterruptedException ie) {
			XIVLogger.exception(this,METHOD,ie);
			// just exit
			Thread.currentThread().interrupt();
		}
		
	}
}
