/*
 * Builds the mirror_change_role command from the scope's tag and name, then new_role when a role
 * was given, and always the standard confirmation option last. The one-argument constructor leaves
 * role null, so that form sends no new_role.
 */
package com.ibm.replication.hw.xiv.mirroring;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.commands.StandardOptions;

import java.util.ArrayList;
import java.util.Collection;

public class ChangeRolesCommand extends XIVCommand {

	private static final String NAME = "mirror_change_role";
	private static final String TAG_NEWROLE = "new_role";
	private MirrorScope mirrorScope = null;
	private Role role = null;
	
	public ChangeRolesCommand(MirrorScope mirrorScope) {
		super(NAME);
		if (mirrorScope == null) {
			throw new IllegalArgumentException("mirror scope object must not be null");
		}
		this.mirrorScope = mirrorScope;
	}

	public ChangeRolesCommand(MirrorScope mirrorScope, Role role) {
		super(NAME);
		// Only the scope must be non-null; passing a null role behaves like the one-argument
		// constructor.
		if (mirrorScope == null) {
			throw new IllegalArgumentException("mirror scope object must not be null");
		}
		this.mirrorScope = mirrorScope;
		this.role = role;
	}
	
	/*
	 *	Returns the parameter collection built from the values set in the constructor.
	 */
	public Collection<Option> getParameters() {
		Collection<Option> parameters = new ArrayList<Option>();
		parameters.add(new NameValueArgument(mirrorScope.getTag(), mirrorScope.getName()));
		if(role != null) {
			parameters.add(new NameValueArgument(TAG_NEWROLE, role.toString()));
		}
		// Appended unconditionally after any new_role, so every role change carries the
		// confirmation option from StandardOptions.
		parameters.add(StandardOptions.confirmationOption());
		return parameters;
	}
}
