/*
 * Builds the cg_remove_vol command, which takes a volume name but no group name. getParameters
 * sends a confirmation option from StandardOptions, then the vol argument.
 */
package com.ibm.replication.hw.xiv.cg;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.commands.StandardOptions;

import java.util.ArrayList;
import java.util.Collection;

public class ConsistencyGroupRemoveVolumeCommand extends XIVCommand {

	private static final String NAME = "cg_remove_vol";

	private static final String TAG_VOL = "vol";

	private String volName = null;

	public ConsistencyGroupRemoveVolumeCommand(String volName) {
		super(NAME);

		// A null or "" volume throws IllegalArgumentException, so no command is built without a
		// volume.
		if (volName == null || "".equals(volName)) {
			throw new IllegalArgumentException("volName name must not be null or empty");
		}
		this.volName = volName;
	}

	@Override
	public Collection<Option> getParameters() {
		Collection<Option> parameters = new ArrayList<>();
		// The confirmation option goes in before the volume argument.
		parameters.add(StandardOptions.confirmationOption());
		parameters.add(new NameValueArgument(TAG_VOL, volName));
		return parameters;
	}
}
