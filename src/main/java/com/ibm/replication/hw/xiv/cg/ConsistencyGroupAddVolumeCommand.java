/*
 * Builds the cg_add_vol command, which names a consistency group and a volume. The constructor
 * rejects null or empty names, and getParameters emits them as the cg and vol arguments.
 */
package com.ibm.replication.hw.xiv.cg;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

public class ConsistencyGroupAddVolumeCommand extends XIVCommand {

	private static final String NAME = "cg_add_vol";

	private static final String TAG_CG = "cg";
	private static final String TAG_VOL = "vol";

	private String cgName = null;
	private String volName = null;

	public ConsistencyGroupAddVolumeCommand(String cgName, String volName) {
		super(NAME);
		// The checks run after super(NAME), which Java requires to come first; a null or "" name
		// throws IllegalArgumentException, so no command is created.
		if (cgName == null || "".equals(cgName)) {
			throw new IllegalArgumentException("cgName name must not be null or empty");
		}

		if (volName == null || "".equals(volName)) {
			throw new IllegalArgumentException("volName name must not be null or empty");
		}
		this.cgName = cgName;
		this.volName = volName;
	}

	@Override
	public Collection<Option> getParameters() {
		// A new list is built on each call, with cg first and then vol.
		Collection<Option> parameters = new ArrayList<>();
		parameters.add(new NameValueArgument(TAG_CG, cgName));
		parameters.add(new NameValueArgument(TAG_VOL, volName));
		return parameters;
	}
}
