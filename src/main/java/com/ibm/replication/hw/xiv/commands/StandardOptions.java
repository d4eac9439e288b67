/*
 * Hands out one shared i-am-sure option set to yes, the same instance on every call.
 */
package com.ibm.replication.hw.xiv.commands;

public class StandardOptions
{
	private static final NameValueOption CONFIRM_ACTION_OPTION = new NameValueOption("i-am-sure", NameValueOption.YES);

	public static final NameValueOption confirmationOption()
	{
		return CONFIRM_ACTION_OPTION;
	}
}
