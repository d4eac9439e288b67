package com.ibm.replication.hw.xiv.io;

import java.io.Reader;

/**
 * A interface for an object contains data that is 
 * returned from the XIV Storage System in response
 * to an XCLI call. The object wraps the meta-data 
 * returned from the XIV and a reader object preloaded
 * with the XML returned from the XIV.
 * 
 *
 */
public interface Response
{
	/**
	 * Returns the ResponseMetaData object that wraps
	 * meta-data information such as the command ID
	 * and aserver response code (if applicable)
	 * @return The ResponseMetaData for the server 
	 * response from the XIV.
	 */
	public ResponseMetaData getMetaData();
	/**
	 * After stripping off the ResponseMetaData from the XML
	 * returned by the XIV, this method returns the rest of 
	 * the XML, which is the actual data portion of the response.
	 * 
	 * @return A Reader object representing the XML returned from 
	 * the XIV after the meta data has been stripped off.
	 */
	public Reader getReader();
}
