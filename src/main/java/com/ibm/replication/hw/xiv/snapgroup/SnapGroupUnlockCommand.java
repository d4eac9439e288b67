/*
 * Builds the snap_group_unlock command for one snap group, sending its name as the single
 * snap_group name/value argument.
 */
package com.ibm.replication.hw.xiv.snapgroup;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

public class SnapGroupUnlockCommand extends XIVCommand {

	private static final String NAME			= "snap_group_unlock";
	private static final String TAG_SNAP_GROUP	= "snap_group";
	
	private String snapGroupName				= null;

	@Override
	public Collection<Option> getParameters() {

		Collection<Option> parameters			= new ArrayList<Option>();

		// snapGroupName cannot be null or empty here, because the constructor refuses both.
		parameters.add(new NameValueArgument(TAG_SNAP_GROUP, this.snapGroupName));

		return parameters;
	}

	public SnapGroupUnlockCommand(String snapGroupName) {
		super(NAME);

		// Validation follows super(NAME) because a constructor must call super first; bad input
		// still leaves no usable command behind.
		if (snapGroupName == null || "".equals(snapGroupName))
			throw new IllegalArgumentException(
					"snapGroupName must not be null or empty");

		this.snapGroupName = snapGroupName;
	}

}
