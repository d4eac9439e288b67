/*
 * Base for commands whose reply carries only a status. Subclasses supply the parameters, and
 * processResponse checks the reply as a list command would, so an error code raises the same
 * exceptions.
 */
package com.ibm.replication.hw.xiv;

import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.commands.XMLCommand;
import com.ibm.replication.hw.xiv.io.Response;

import java.util.Collection;

import org.w3c.dom.Node;

/**
 * Base of the commands that change the system. The reply is read as a list command reads it, so an
 * error code becomes an XIVCommandException; otherwise the reply's code, SUCCESS, is returned.
 */
public abstract class XIVCommand implements XMLCommand<String> {

	private final String name;

	public XIVCommand(String name) {
		this.name = name;
	}

	@Override
	public String getCLIName() {
		return name;
	}

	@Override
	public abstract Collection<? extends Option> getParameters();

	@Override
	public String processResponse(Response response) throws XIVException {
		// This anonymous list command ignores every node, so only its reply check has any effect;
		// reaching the return below means the check passed.
		new XIVBaseListCommand<Object>(name) {
			@Override
			public Collection<? extends Option> getParameters() {
				return null;
			}

			@Override
			protected Object parseXMLNode(Node node) throws XIVBaseListNodeIgnoredException {
				throw new XIVBaseListNodeIgnoredException();
			}
		}.processResponse(response);
		return CMD_SUCCESS;
	}
}
