/*
 * Builds the snap_group_disband command, sending just the snapshot group name under snap_group.
 */
package com.ibm.replication.hw.xiv.snapgroup;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

public class SnapGroupDisbandCommand extends XIVCommand 
{
	private static final String NAME = "snap_group_disband";
	
	private static final String TAG_SNAP_GROUP = "snap_group";
	
	private String snapGroupName = null;
	
	
	/**
	 * SnapGroupDisbandCommand constructor.
	 * @param snapGroupName - Name of the Snapshot Group. {@link String}
	 */
	public SnapGroupDisbandCommand(String snapGroupName)
	{
		super(NAME);
		// A null or empty name raises IllegalArgumentException at construction, which lets
		// getParameters add the single snap_group argument without further checks.
		if (snapGroupName == null || "".equals(snapGroupName))
		{
			throw new IllegalArgumentException("snapGroupName must not be null or empty");
		}		
		this.snapGroupName = snapGroupName;
	}
	
	@Override
	public Collection<Option> getParameters() 
	{
		Collection<Option> parameters = new ArrayList<Option>();
		parameters.add(new NameValueArgument(TAG_SNAP_GROUP, this.snapGroupName));
		return parameters;
	}
}
