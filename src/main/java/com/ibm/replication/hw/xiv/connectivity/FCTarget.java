/*
 * Target over Fibre Channel: it reports the FC protocol and adds no extra create arguments,
 * returning an empty list.
 */
package com.ibm.replication.hw.xiv.connectivity;

import com.ibm.replication.hw.xiv.commands.NameValueArgument;

import java.util.Arrays;
import java.util.Collection;

public class FCTarget extends Target
{
	public FCTarget(String name)
	{
		super(name);
	}

	public Protocol getProtocol()
	{
		return Protocol.FC;
	}

	protected Collection<NameValueArgument> getSpecificCreateArguments()
	{
		return Arrays.asList();
	}


}
