/*
 * Builds the snap_group_rename command from the current snapshot group name and the new name, sent
 * as snap_group and new_name.
 */
package com.ibm.replication.hw.xiv.snapgroup;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

public class SnapGroupRenameCommand extends XIVCommand 
{
	private static final String NAME = "snap_group_rename";
	
	private static final String TAG_SNAP_GROUP = "snap_group";
	private static final String TAG_NEW_NAME = "new_name";
	
	private String snapGroupName = null;
	private String newSnapGroupName = null;
	
	
	/**
	 * SnapGroupRenameCommand constructor.
	 * @param snapGroupName - Name of the Snapshot Group. {@link String}
	 * @param newSnapGroupName - New name of the Snapshot Group. {@link String}
	 */
	public SnapGroupRenameCommand(String snapGroupName, String newSnapGroupName)
	{
		super(NAME);
		// Both names are required and are checked in order, so when both are empty the error names
		// snapGroupName.
		if (snapGroupName == null || "".equals(snapGroupName))
		{
			throw new IllegalArgumentException("snapGroupName must not be null or empty");
		}
		if (newSnapGroupName == null || "".equals(newSnapGroupName))		
		{
			throw new IllegalArgumentException("newSnapGroupName must not be null or empty");
		}
		this.snapGroupName = snapGroupName;
		this.newSnapGroupName = newSnapGroupName;
	}
	
	@Override
	public Collection<Option> getParameters() 
	{
		Collection<Option> parameters = new ArrayList<Option>();
		// Example: ("sg1", "sg2") yields snap_group=sg1 followed by new_name=sg2. Neither argument
		// is optional.
		parameters.add(new NameValueArgument(TAG_SNAP_GROUP, this.snapGroupName));
		parameters.add(new NameValueArgument(TAG_NEW_NAME, this.newSnapGroupName));
		return parameters;
	}
}
