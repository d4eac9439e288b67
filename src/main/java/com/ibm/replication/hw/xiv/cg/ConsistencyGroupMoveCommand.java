/*
 * Builds the cg_move command from a group name and a target pool name. The constructor rejects a
 * null or empty value for either, and getParameters emits them as cg and pool.
 */
package com.ibm.replication.hw.xiv.cg;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

public class ConsistencyGroupMoveCommand extends XIVCommand {

	private static final String NAME = "cg_move";

	private static final String TAG_CG = "cg";
	private static final String TAG_POOL = "pool";

	private String cgName = null;
	private String poolName = null;

	public ConsistencyGroupMoveCommand(String cgName, String poolName) {
		super(NAME);
		// Runs after super(NAME); a null or "" value throws IllegalArgumentException and leaves no
		// command.
		if (cgName == null || "".equals(cgName)) {
			throw new IllegalArgumentException("cgName must not be null or empty");
		}

		if (poolName == null || "".equals(poolName)) {
			throw new IllegalArgumentException("poolName must not be null or empty");
		}
		this.cgName = cgName;
		this.poolName = poolName;
	}

	@Override
	public Collection<Option> getParameters() {
		// A fresh list on each call, with cg first and then the target pool.
		Collection<Option> parameters = new ArrayList<>();
		parameters.add(new NameValueArgument(TAG_CG, cgName));
		parameters.add(new NameValueArgument(TAG_POOL, poolName));
		return parameters;
	}
}
