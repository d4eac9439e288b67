/*
 * Builds the cg_rename command from the current group name and a new name. The constructor rejects
 * a null or empty value for either, and getParameters emits them as cg and new_name.
 */
package com.ibm.replication.hw.xiv.cg;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

public class ConsistencyGroupRenameCommand extends XIVCommand {

	private static final String NAME = "cg_rename";

	private static final String TAG_CG = "cg";
	private static final String TAG_NEWNAME = "new_name";

	private String cgName = null;
	private String newName = null;

	public ConsistencyGroupRenameCommand(String cgName, String newName) {
		super(NAME);
		// Runs after super(NAME); either check failing throws IllegalArgumentException before the
		// fields are set.
		if (cgName == null || "".equals(cgName)) {
			throw new IllegalArgumentException("cgName name must not be null or empty");
		}

		if (newName == null || "".equals(newName)) {
			throw new IllegalArgumentException("newName name must not be null or empty");
		}
		this.cgName = cgName;
		this.newName = newName;
	}

	@Override
	public Collection<Option> getParameters() {
		// A fresh list on each call, with cg before new_name.
		Collection<Option> parameters = new ArrayList<>();
		parameters.add(new NameValueArgument(TAG_CG, cgName));
		parameters.add(new NameValueArgument(TAG_NEWNAME, newName));
		return parameters;
	}
}
