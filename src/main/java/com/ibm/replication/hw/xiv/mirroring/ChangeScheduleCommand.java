/*
 * Builds the mirror_change_schedule command from the scope tag and name, the schedule argument and
 * the standard confirmation option, in that order.
 */
package com.ibm.replication.hw.xiv.mirroring;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.commands.StandardOptions;

import java.util.ArrayList;
import java.util.Collection;

public class ChangeScheduleCommand  extends XIVCommand {

	private static final String NAME="mirror_change_schedule";
	private static final String TAG_SCHEDULE="schedule";
	private MirrorScope mirrorScope = null;
	private String scheduleName = null;
	
	public ChangeScheduleCommand(MirrorScope mirrorScope, String scheduleName) {
		super(NAME);
		if (mirrorScope == null) {
			throw new IllegalArgumentException("mirror scope object must not be null");
		}
		// Both null and the empty string are refused, so the schedule argument always has a name
		// to send.
		if(scheduleName == null || "".equals(scheduleName)) {
			throw new IllegalArgumentException("schedule name must not be null or empty");
		}
		this.mirrorScope = mirrorScope;
		this.scheduleName = scheduleName;
	}

	/*
	 *	Returns the parameter collection built from the values set in the constructor.
	 */
	public Collection<Option> getParameters() {
		Collection<Option> parameters = new ArrayList<Option>();
		// For a ConsistencyGroupScope, this first pair is tag cg with the group's name.
		parameters.add(new NameValueArgument(mirrorScope.getTag(), mirrorScope.getName()));
		parameters.add(new NameValueArgument(TAG_SCHEDULE, scheduleName));
		// Always appended last, after the schedule argument, as in ChangeRolesCommand.
		parameters.add(StandardOptions.confirmationOption());
		return parameters;
	}
}
