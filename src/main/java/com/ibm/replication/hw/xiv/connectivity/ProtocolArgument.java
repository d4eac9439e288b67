/*
 * Argument named protocol whose value is the enum's constant name, such as FC or iSCSI.
 */
package com.ibm.replication.hw.xiv.connectivity;

import com.ibm.replication.hw.xiv.commands.NameValueArgument;

class ProtocolArgument extends NameValueArgument
{
	private static final String TAG_PROTOCOL = "protocol";

	public ProtocolArgument(Protocol protocol)
	{
		super(TAG_PROTOCOL, protocol.toString());
	}
}
