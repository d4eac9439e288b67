package com.ibm.replication.hw.xiv.mirroring;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Command for switching the roles of the master and slave.
 * 
 */
public class SwitchRolesCommand extends XIVCommand {
	
	/** The Constant NAME. */
	private static final String NAME = "mirror_switch_roles";
	
	/** The mirror scope. */
	private MirrorScope mirrorScope = null;
	
	/**
	 * Instantiates a new switch roles command.
	 * @param mirrorScope the mirror scope
	 */
	public SwitchRolesCommand(MirrorScope mirrorScope) {
		super(NAME);
		// The scope is checked at construction, so getParameters can always read its tag and name.
		if (mirrorScope == null) {
			throw new IllegalArgumentException("mirror scope object must not be null");
		} else {
			this.mirrorScope = mirrorScope;
		}
	}

	/**
	 * Gets the parameters.
	 *
	 * @return	The parameters 
	 */
	@Override
	public Collection<Option> getParameters() {
		Collection<Option> parameters = new ArrayList<Option>();
		// The argument name is taken from the scope's tag, so one command serves every kind of
		// mirror object. It is the only argument sent.
		parameters.add(new NameValueArgument(mirrorScope.getTag(), mirrorScope.getName()));
		return parameters;
	}
}
