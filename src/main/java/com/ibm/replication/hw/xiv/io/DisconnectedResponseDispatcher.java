package com.ibm.replication.hw.xiv.io;

import com.ibm.replication.hw.xiv.XIVDisconnectedException;
import com.ibm.replication.hw.xiv.XIVException;
import com.ibm.replication.hw.xiv.utils.XIVLogger;

import java.util.concurrent.TimeoutException;

/**
 * A ResponseDispatcher for client connections in disconnected state.
 * Since a disconnected client's sockets were closed, no response will
 * ever arrive from the server side; responses are dropped and waiting
 * fails right away with a disconnected error.
 *
 */
public class DisconnectedResponseDispatcher implements ResponseDispatcher
{
	/**
	 * Never stores or queues anything; every response is only logged.
	 */
	public void dispatch(Response response)
	{
		final String METHOD="dispatch";
		if (null==response)
		{
			XIVLogger.warning(this,METHOD,"response to dispatch is null");
		}
		else if (null == response.getMetaData())
		{
			XIVLogger.warning(this,METHOD,"response has no metadata");
		}
		else
		{
			XIVLogger.info(this,METHOD,"Response for command " + response.getMetaData().getCommandID() + " will be dropped");
		}
	}

	public void registerForResponse(String commandID)
	{
		XIVLogger.info(this,"registerForResponse","Command ID " + commandID + " will be dropped");
	}

	public void shutdown() {}

	/**
	 * Always fails at once, whether or not the id was registered and whatever the timeout.
	 */
	public Response waitFor(String commandID, long timeoutInMillis) throws TimeoutException, XIVException
	{
		throw new XIVDisconnectedException("Not connected to XIV");
	}
}
