/*
 * Builds the target_define request from a Target object, turning its fields into an ordered
 * parameter list. The list holds the target name, its protocol, a fixed xiv_features=yes flag and
 * any protocol-specific create arguments, then system_id when one is set.
 */
package com.ibm.replication.hw.xiv.connectivity;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

public class TargetDefineCommand extends XIVCommand {

    private static final String TAG_TARGET = "target";
    private static final String NAME = "target_define";
	private static final String TAG_SYSTEMID = "system_id";
	private static final NameValueArgument XIV_FEATURES_ARG = new NameValueArgument("xiv_features", "yes");
    private Target target = null;
    
    public TargetDefineCommand(Target target) {
    	super(NAME);
        // Only null is checked here; the target's fields are read later, when getParameters runs.
        if (target == null) {
            throw new IllegalArgumentException("target must not be null or empty");
        }
        this.target = target;
    }

	@Override
	public Collection<Option> getParameters() {
		Collection<Option> parameters = new ArrayList<Option>();
		parameters.add(new NameValueArgument( TAG_TARGET, target.getName()));
		parameters.add(new ProtocolArgument(target.getProtocol()));
		parameters.add(XIV_FEATURES_ARG);
		parameters.addAll(target.getSpecificCreateArguments());
		// When the target has no system id, system_id is left out entirely rather than sent empty.
		if (target.getSystemId()!= null) { parameters.add(new NameValueArgument( TAG_SYSTEMID, target.getSystemId())); }
		return parameters;
	}
}
