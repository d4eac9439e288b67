/*
 * Builds the cg_list command and turns each returned XML node into a ConsistencyGroup. With the
 * no-argument constructor or a null name, no argument is sent; otherwise the name is sent as cg.
 */
package com.ibm.replication.hw.xiv.cg;

import com.ibm.replication.hw.xiv.XIVBaseListCommand;
import com.ibm.replication.hw.xiv.XIVBaseListNodeIgnoredException;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.commands.XMLCommand;

import java.util.ArrayList;
import java.util.Collection;

import org.w3c.dom.Node;

public class ConsistencyGroupListCommand extends XIVBaseListCommand<ConsistencyGroup>
		implements XMLCommand<Collection<ConsistencyGroup>> {

	private static final String NAME = "cg_list";

	private static final String TAG_CG = "cg";

	private String cg = null;

	public ConsistencyGroupListCommand() {
		super(NAME);
	}

	public ConsistencyGroupListCommand(String cg) {
		super(NAME);
		this.cg = cg;
	}

	@Override
	public Collection<Option> getParameters() {
		Collection<Option> parameters = new ArrayList<>();
		// Only null skips the argument; an empty string is still sent as cg with an empty value.
		if (cg != null) {
			parameters.add(new NameValueArgument(TAG_CG, cg));
		}
		return parameters;
	}

	@Override
	protected ConsistencyGroup parseXMLNode(Node node) throws XIVBaseListNodeIgnoredException, Exception {
		// A node not named cg makes fromNode throw IllegalArgumentException, which is rethrown
		// wrapped in XIVBaseListNodeIgnoredException; any other exception passes through
		// unchanged.
		try {
			return ConsistencyGroup.fromNode(node);
		} catch (IllegalArgumentException iae) {
			throw new XIVBaseListNodeIgnoredException(iae);
		}
	}
}
