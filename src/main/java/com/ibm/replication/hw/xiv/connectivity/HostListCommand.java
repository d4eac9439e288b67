/*
 * Builds the fc_connectivity_list command and turns its reply nodes into FCHost objects. A nested
 * Builder collects optional filters, the private constructor copies them, and getParameters emits
 * one argument for each filter that is not null, in the order wwpn, module, fc_port, role,
 * logged_in. parseXMLNode maps one reply node to a host through FCHost.fromNode.
 */
package com.ibm.replication.hw.xiv.connectivity;

import com.ibm.replication.hw.xiv.XIVBaseListCommand;
import com.ibm.replication.hw.xiv.XIVBaseListNodeIgnoredException;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.commands.XMLCommand;

import java.util.ArrayList;
import java.util.Collection;

import org.w3c.dom.Node;

public class HostListCommand extends XIVBaseListCommand<FCHost> implements XMLCommand<Collection<FCHost>>
{
	public static class Builder
	{
		private String role = null;
		private String wwpn = null;
		private String module = null;
		private String fcPort = null;
		/**
		 * Starts as no and can only become yes, so it is never null and logged_in is sent on every
		 * command.
		 */
		private String loggedIn = NO;
		private static final String YES = "yes";
		private static final String NO = "no";

		public Builder role(Role role)
		{
			// Stored as the constant's name, for example Role.dual becomes dual; a null role
			// throws NullPointerException here.
			this.role = role.toString();
			return this;
		}
		
		public Builder wwpn(String wwpn)
		{
			// Null is rejected rather than clearing the filter, so a filter once set can only be
			// replaced.
			if (wwpn == null)
				throw new IllegalArgumentException("wwpn must not be null");
			
			this.wwpn = wwpn;
			return this;
		}
		
		public Builder module(String module)
		{
			if (module == null)
				throw new IllegalArgumentException("module must not be null");
			
			this.module = module;
			return this;
		}

		public Builder fcPort(String fcPort)
		{
			if (fcPort == null)
				throw new IllegalArgumentException("fcPort must not be null");
			
			this.fcPort = fcPort;
			return this;
		}

		public Builder loggedIn(boolean loggedIn)
		{
			// loggedIn(false) leaves the current value, so after loggedIn(true) the builder cannot
			// return to no.
			if (loggedIn)
				this.loggedIn = YES;
			return this;
		}
		
		public HostListCommand build()
		{
			return new HostListCommand(this);
		}
	}
	
	private static final String NAME = "fc_connectivity_list";
	
	private static final String TAG_ROLE = "role";
	private static final String TAG_WWPN = "wwpn";
	private static final String TAG_MODULE = "module";
	private static final String TAG_FC_PORT = "fc_port";
	private static final String TAG_LOGGED_IN = "logged_in";
	

	private String role = null;
	private String wwpn = null;
	private String module = null;
	private String fcPort = null;
	private String loggedIn = null;

	/**
	 * Private so instances come only from Builder.build; values are copied, so later builder calls
	 * do not change a built command.
	 */
	private HostListCommand(Builder builder)
	{
		super(NAME);
		
		this.role = builder.role;
		this.wwpn = builder.wwpn;
		this.module = builder.module;
		this.fcPort = builder.fcPort;
		this.loggedIn = builder.loggedIn;
	}

	public Collection<Option> getParameters()
	{
		Collection<Option> parameters = new ArrayList<Option>();
		
		// Example: new Builder().wwpn("X").module("M").build() yields wwpn=X, module=M, then
		// logged_in=no.
		if (wwpn != null)
			parameters.add(new NameValueArgument(TAG_WWPN,wwpn));
		
		if (module != null)
			parameters.add(new NameValueArgument(TAG_MODULE,module));
		
		if (fcPort != null)
			parameters.add(new NameValueArgument(TAG_FC_PORT,fcPort));
		
		if (role != null)
			parameters.add(new NameValueArgument(TAG_ROLE,role));
		
		if (loggedIn != null)
			parameters.add(new NameValueArgument(TAG_LOGGED_IN,loggedIn));
		
		return parameters;
	}

	/**
	 * Nodes other than fc_remote_port make FCHost.fromNode throw IllegalArgumentException, which
	 * becomes XIVBaseListNodeIgnoredException, so they are skipped.
	 */
	public FCHost parseXMLNode(Node node) throws XIVBaseListNodeIgnoredException, Exception
	{
		try
		{
			return FCHost.fromNode(node);
		}
		catch (IllegalArgumentException iae)
		{
			throw new XIVBaseListNodeIgnoredException(iae);
		}
	}

}
