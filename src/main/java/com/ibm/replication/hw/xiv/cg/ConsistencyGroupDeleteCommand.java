/*
 * Builds the cg_delete command for one group. A null or empty name is rejected in the constructor.
 */
package com.ibm.replication.hw.xiv.cg;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

public class ConsistencyGroupDeleteCommand extends XIVCommand {

	private static final String NAME = "cg_delete";

	private static final String TAG_CG = "cg";

	private String cgName = null;

	public ConsistencyGroupDeleteCommand(String cgName) {
		super(NAME);
		// Throws IllegalArgumentException for null or "", so getParameters never sees an empty
		// name.
		if (cgName == null || "".equals(cgName)) {
			throw new IllegalArgumentException("cgName name must not be null or empty");
		}
		this.cgName = cgName;
	}

	@Override
	public Collection<Option> getParameters() {
		// Holds the single cg argument.
		Collection<Option> parameters = new ArrayList<>();
		parameters.add(new NameValueArgument(TAG_CG, cgName));
		return parameters;
	}
}
