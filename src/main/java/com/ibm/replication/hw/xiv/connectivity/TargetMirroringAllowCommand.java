/*
 * Builds the target_mirroring_allow request for one named target. The constructor validates the
 * name, and getParameters sends it as the single target argument.
 */
package com.ibm.replication.hw.xiv.connectivity;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

public class TargetMirroringAllowCommand extends XIVCommand {

    private static final String NAME = "target_mirroring_allow";
    private static final String TAG_TARGET = "target";
	private String target;

	public TargetMirroringAllowCommand(String target) {
    	super(NAME);
        // A null or empty name throws IllegalArgumentException at construction, so an invalid
        // request is never built.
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
