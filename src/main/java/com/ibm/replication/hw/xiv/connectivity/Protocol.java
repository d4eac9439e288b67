/*
 * Transport protocols; parse matches constant names ignoring case and returns Unknown otherwise,
 * null included.
 */
package com.ibm.replication.hw.xiv.connectivity;

public enum Protocol
{
	FC,
	iSCSI,
	Unknown;
	
	public static Protocol parse(String name)
	{
		for (Protocol candidate : Protocol.values())
			if (candidate.toString().equalsIgnoreCase(name))
				return candidate;
		
		return Unknown;
	}
}
