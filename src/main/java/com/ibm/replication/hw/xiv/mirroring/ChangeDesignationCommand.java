/*
 * Builds the mirror_change_designation command: the scope's tag and name, followed by
 * new_designation only when a designation was supplied. The one-argument constructor leaves the
 * designation null, so that form sends the scope alone.
 */
package com.ibm.replication.hw.xiv.mirroring;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

public class ChangeDesignationCommand extends XIVCommand {

	private static final String NAME = "mirror_change_designation";
	private static final String TAG_NEWDESIGNATION = "new_designation";
	private MirrorScope mirrorScope = null;
	private Designation designation = null;
	
	public ChangeDesignationCommand(MirrorScope mirrorScope) {
		super(NAME);
		if (mirrorScope == null) {
			throw new IllegalArgumentException("mirror scope object must not be null");
		}
		this.mirrorScope = mirrorScope;
	}

	public ChangeDesignationCommand(MirrorScope mirrorScope, Designation designation) {
		super(NAME);
		// Only the scope is validated; a null designation is accepted and simply leaves out the
		// new_designation argument.
		if (mirrorScope == null) {
			throw new IllegalArgumentException("mirror scope object must not be null");
		}
		this.mirrorScope = mirrorScope;
		this.designation = designation;
	}
	
	/*
	 *	Returns the parameter collection built from the values set in the constructor.
	 */
	public Collection<Option> getParameters() {
		Collection<Option> parameters = new ArrayList<Option>();
		parameters.add(new NameValueArgument(mirrorScope.getTag(), mirrorScope.getName()));
		if(designation != null) {
			// The designation's toString text becomes the new_designation value as it stands.
			parameters.add(new NameValueArgument(TAG_NEWDESIGNATION, designation.toString()));
		}
		return parameters;
	}
}
