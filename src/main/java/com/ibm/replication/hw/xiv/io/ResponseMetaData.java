package com.ibm.replication.hw.xiv.io;

import java.net.InetAddress;

/**
 * An interface to a class that provides metadata about an 
 * XCLI response not contained in the XML returned from the XIV.
 * 
 *
 */
public interface ResponseMetaData
{
	public InetAddress getResponseOriginatorAddress();
	public String getCommandID();
	/**
	 * The aserver status text, for example success.
	 */
	public String getResponseCode();
}
