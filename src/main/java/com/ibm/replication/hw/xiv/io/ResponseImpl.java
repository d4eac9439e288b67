package com.ibm.replication.hw.xiv.io;

import java.io.Reader;

/**
 * <p>A concrete implementation of the Response interface. It simply
 * holds onto the reader and metaData objects and returns them via
 * the appropriate accessor methods.</p>
 * 
 *
 */
public class ResponseImpl implements Response
{
	/**
	 * References are kept exactly as passed. getReader returns the same Reader every time, so once
	 * one caller has read it to the end, others get no data.
	 */
	private ResponseMetaData metaData;
	private Reader reader ;
	
	public ResponseImpl( ResponseMetaData metaData, Reader reader)
	{
		this.metaData = metaData;
		this.reader = reader;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.replication.hw.xiv.io.Response#getMetaData()
	 */
	public ResponseMetaData getMetaData()
	{
		return this.metaData;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.replication.hw.xiv.io.Response#getReader()
	 */
	public Reader getReader()
	{
		return this.reader;
	}
}
