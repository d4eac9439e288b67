/*
 * Builds the target_delete request, whose only parameter is the target name. The name is checked
 * once in the constructor, so getParameters adds it with no further checks.
 */
package com.ibm.replication.hw.xiv.connectivity;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

public class TargetDeleteCommand extends XIVCommand {

    private static final String NAME = "target_delete";
    private static final String TAG_TARGET = "target";
	private String target;

	public TargetDeleteCommand(String target) {
    	super(NAME);
        // Both null and the empty string are refused with IllegalArgumentException, so no instance
        // ever holds an empty name.
        if (target == null || "".equals(target)) {
            throw new IllegalArgumentException("target must not be null or empty");
        }
		this.target = target;
	}

	@Override
	public Collection<Option> getParameters()
	{
		Collection<Option> parameters = new ArrayList<Option>();
		parameters.add(new NameValueArgument( TAG_TARGET, target));
		
		return parameters;
	}
}
