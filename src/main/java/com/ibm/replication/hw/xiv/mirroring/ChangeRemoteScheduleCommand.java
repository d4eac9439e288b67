/*
 * Builds the mirror_change_remote_schedule command from a mirror scope and a remote schedule name,
 * both checked in the constructor. They are sent as two arguments: the scope tag with its name,
 * then remote_schedule.
 */
package com.ibm.replication.hw.xiv.mirroring;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

public class ChangeRemoteScheduleCommand  extends XIVCommand {

	private static final String NAME = "mirror_change_remote_schedule";
	private static final String TAG_REMOTE_SCHEDULE = "remote_schedule";
	private MirrorScope mirrorScope = null;
	private String remoteScheduleName = null;
	
	public ChangeRemoteScheduleCommand(MirrorScope mirrorScope, String remoteScheduleName) {
		super(NAME);
		if (mirrorScope == null) {
			throw new IllegalArgumentException("mirror scope object must not be null");
		}
		// An empty name is refused as well as null, so the remote_schedule argument always carries
		// text.
		if (remoteScheduleName == null || "".equals(remoteScheduleName)) {
			throw new IllegalArgumentException("remote schedule name must not be null or empty");
		}
		this.mirrorScope = mirrorScope;
		this.remoteScheduleName = remoteScheduleName;
	}

	/*
	 *	Returns the parameter collection built from the values set in the constructor.
	 */
	public Collection<Option> getParameters() {
		Collection<Option> parameters = new ArrayList<Option>();
		parameters.add(new NameValueArgument(mirrorScope.getTag(), mirrorScope.getName()));
		// The order follows the add calls: for scope cg1 and schedule s1 the list is the pair (cg,
		// cg1) followed by (remote_schedule, s1).
		parameters.add(new NameValueArgument(TAG_REMOTE_SCHEDULE, remoteScheduleName));
		return parameters;
	}
}
