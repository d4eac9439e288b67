/*
 * Builds the snap_group_restore command from a required snapshot group name and an optional target
 * snapshot group name.
 */
package com.ibm.replication.hw.xiv.snapgroup;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.commands.StandardOptions;

import java.util.ArrayList;
import java.util.Collection;

public class SnapGroupRestoreCommand extends XIVCommand 
{
	private static final String NAME = "snap_group_restore";
	
	private static final String TAG_SNAP_GROUP = "snap_group";
	private static final String TAG_TARGET_SNAP_GROUP = "target_snap_group";
	
	private String snapGroupName = null;
	private String targetSnapGroupName = null;
	
	
	/**
	 * SnapGroupRestoreCommand constructor.
	 * @param snapGroupName - Name of the Snapshot Group to restore. {@link String}
	 * @param targetSnapGroupName - Name of the Snapshot Group to restore to. {@link String}
	 */
	public SnapGroupRestoreCommand(String snapGroupName, String targetSnapGroupName)
	{
		super(NAME);
		// Only the source name is validated. A null target simply omits the target_snap_group
		// argument.
		if (snapGroupName == null || "".equals(snapGroupName))
		{
			throw new IllegalArgumentException("snapGroupName must not be null or empty");
		}		
		this.snapGroupName = snapGroupName;
		this.targetSnapGroupName = targetSnapGroupName;
	}
	
	@Override
	public Collection<Option> getParameters() 
	{
		Collection<Option> parameters = new ArrayList<Option>();
		// The confirmation option from StandardOptions is added first on every call, ahead of the
		// group arguments, so the command carries it whether or not a target is given.
		parameters.add(StandardOptions.confirmationOption());
		parameters.add(new NameValueArgument(TAG_SNAP_GROUP, this.snapGroupName));
		// Example: ("sg1", "sg0") yields the confirmation option, then snap_group=sg1, then
		// target_snap_group=sg0.
		if (this.targetSnapGroupName != null)
		{
			parameters.add(new NameValueArgument(TAG_TARGET_SNAP_GROUP, this.targetSnapGroupName));
		}
		return parameters;
	}
}
