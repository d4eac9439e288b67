/*
 * Target over iSCSI that requires an iSCSI name and supplies it as the iscsi_name create argument.
 */
package com.ibm.replication.hw.xiv.connectivity;

import com.ibm.replication.hw.xiv.commands.NameValueArgument;

import java.util.Arrays;
import java.util.Collection;

public class ISCSITarget extends Target
{
	private static final String TAG_ISCSI_NAME = "iscsi_name";

	protected String iSCSIName;
	
	public ISCSITarget(String name, String iSCSIName)
	{
		super(name);
		
		// Null or empty names are refused at construction, so a target built here starts with a
		// non-empty name for its create argument.
		if (iSCSIName == null || iSCSIName.equals(""))
			throw new IllegalArgumentException("iSCSI Name must be specified when iSCSI protocol is used.");
		
		this.iSCSIName = iSCSIName;
	}
	
	public String getiSCSIName()
	{
		return iSCSIName;
	}
	
	public Protocol getProtocol()
	{
		return Protocol.iSCSI;
	}
	
	protected Collection<NameValueArgument> getSpecificCreateArguments()
	{
		return Arrays.asList(new NameValueArgument(TAG_ISCSI_NAME, getiSCSIName()));
	}
}
