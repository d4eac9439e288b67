package com.ibm.replication.hw.xiv.io;

import com.ibm.replication.hw.xiv.XIVException;

import java.util.concurrent.TimeoutException;

/**
 * An interface to a component that distributes the responses from the XIV
 * server (as returned by the InputStreamConsumer objects) across the various
 * threads blocked in the processCommand method on the XIVNodeConnection object.
 * <p>
 * Here is an example of how the dispatch process would flow:
 * <ol>
 * <li>Thread 1 enters processCommand</li>
 * <li>Thread 1 sends a command</li>
 * <li>Thread 1 calls registerForResponse with that command id</li>
 * <li>Thread 1 calls waitFor with that command id with a timeout of 60 seconds</li>
 * <li>A server response comes in on the InputStream</li>
 * <li>The InputStreamConsumer reads the command's returned xml completely</li>
 * <li>The InputStreamConsumer calls dispatch(response) on this object</li>
 * <li>This class looks in its waiting thread map and locates Thread 1</li>
 * <li>It adds the Response to the ResponseHolder for Thread 1</li>
 * <li>Thread 1 is notified</li>
 * <li>Thread 1 returns the response, ensuring it removes the response from the 
 * waiting thread map.</li>
 * <li>Thread 1 parses the response and does whatever it needs to</li>
 * <li>Thread 1 returns down the call stack</li>
 * </ol>
 *
 */
public interface ResponseDispatcher
{
	/**
	 * Dispatches the response through the dispatcher. Here is how it should behave:
	 * <ol>
	 * <li>If the response is ill-formed, ignore and log as an error</li>
	 * <li>If the response is not able to be dispatched (i.e., no other thread was
	 *     waiting on the command id), log an error.</li>
	 * <li>If it can be dispatched (aka registerForResponse was called for the Response's
	 *     command id), the response should be given to the thread (via waitFor).</li>
	 * </ol>
	 * @param response The Response to dispatch
	 * 
	 */
	public abstract void dispatch(Response response);

	/**
	 * Registers interest in the response for the given command id.
	 * Must be called before waitFor is called with the same command id.
	 * 
	 * @param commandID The command identifier whose response is expected.
	 */
	public abstract void registerForResponse(String commandID);

	/**
	 * This call blocks the current thread and waits for the response with the 
	 * commandID specified. We expect the caller to call registerForResponse prior
	 * to this call. If the registerForResponse method was not called with the 
	 * commandID, this method should throw an IllegalStateException.
	 * 
	 * @param commandID The command identifier we're expecting.
	 * @param timeoutInMillis The amount of time to wait for the XIV to return data.
	 * @return the matching Response
	 * @throws TimeoutException if no response arrives in time
	 * @throws XIVException if the dispatcher is disconnected or shut down
	 */
	public abstract Response waitFor(String commandID, long timeoutInMillis) throws TimeoutException, XIVException;

	/**
	 * Causes this object to shutdown the ResponseDispatcher, etc. 
	 * The idea is to cause all of the threads currently blocked
	 * on this interface and release them... most likely because
	 * the TCP connection is now dead. 
	 */
	public abstract void shutdown();

}
