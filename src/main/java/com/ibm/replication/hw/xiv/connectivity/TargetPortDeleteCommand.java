/*
 * Builds the target_port_delete request that removes one port, given by IP or FC address, from a
 * named target. The constructor requires a non-empty target name and exactly one non-empty
 * address. getParameters sends the target first, then the address under its transport's tag.
 */
package com.ibm.replication.hw.xiv.connectivity;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

public class TargetPortDeleteCommand
extends XIVCommand {

	private static final String NAME = "target_port_delete";
	private static final String TAG_TARGET = "target";
	private static final String TAG_IPADDRESS = "ipaddress";
	private static final String TAG_FCADDRESS = "fcaddress";
	private String targetName = null;
	private String ipAddress = null;
	private String fcAddress = null;

	public TargetPortDeleteCommand( String targetName, String ipAddress, String fcAddress ) {
		super(NAME);
		if (targetName == null || "".equals(targetName)) { throw new IllegalArgumentException("targetName must not be null or empty"); }
		// The first address check requires some text in at least one slot; for example, ip=null
		// with fc=null throws here.
		if (((ipAddress == null) || ("".equals(ipAddress))) && ((fcAddress == null) || ("".equals(fcAddress)))) { throw new IllegalArgumentException("ipAddress & fcAddress must not be null or empty"); }
		// The second check forbids two non-null slots even when one is blank. ip="" with fc="x"
		// therefore throws here instead of sending an empty ipaddress.
		if ((ipAddress != null) && (fcAddress != null)) { throw new IllegalArgumentException("Either ipAddress or fcAddress must not be null or empty"); }
		this.targetName = targetName;
		this.ipAddress = ipAddress;
		this.fcAddress = fcAddress;
	}

	@Override
	public Collection<Option> getParameters() {
		Collection<Option> parameters = new ArrayList<Option>();
		parameters.add(new NameValueArgument( TAG_TARGET, targetName));
		// Only the address that passed construction is non-null, so only its tag is added.
		if (ipAddress != null) { parameters.add(new NameValueArgument( TAG_IPADDRESS, ipAddress)); }
		if (fcAddress != null) { parameters.add(new NameValueArgument( TAG_FCADDRESS, fcAddress)); }
		return parameters;
	}
}
