package com.ibm.replication.hw.xiv.io;

import java.net.InetAddress;

/**
 * A concrete implementation of the ResponseMetaData interface
 * Maintains references to metadata objects passed on instantiation.
 * 
 *
 */
public class ResponseMetaDataImpl implements ResponseMetaData
{
	private String commandID;
	private String responseCode;
	private InetAddress source;

	/**
	 * Stores the arguments without checks. commandID and responseCode may be null when the parsed
	 * lines lacked a command tag or a closing quote.
	 */
	public ResponseMetaDataImpl( String commandID, String responseCode, InetAddress source)
	{
		this.commandID = commandID;
		this.responseCode = responseCode;
		this.source = source;
	}
	
	public String getCommandID()
	{
		return this.commandID;
	}
	
	public String getResponseCode()
	{
		return this.responseCode;
	}

	public InetAddress getResponseOriginatorAddress()
	{
		return this.source;
	}
}
