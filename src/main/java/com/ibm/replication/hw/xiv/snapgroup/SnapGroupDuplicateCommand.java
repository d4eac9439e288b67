/*
 * Builds the snap_group_duplicate command from a required source snapshot group name and an
 * optional name for the copy.
 */
package com.ibm.replication.hw.xiv.snapgroup;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

public class SnapGroupDuplicateCommand extends XIVCommand 
{
	private static final String NAME = "snap_group_duplicate";
	
	private static final String TAG_SNAP_GROUP = "snap_group";
	private static final String TAG_NEW_SNAP_GROUP = "new_snap_group";
	
	private String snapGroupName = null;
	private String optionalSnapGroupName = null;
	
	
	/**
	 * SnapGroupDuplicateCommand constructor.
	 * @param snapGroupName - Name of the Snapshot Group. {@link String}
	 * @param optionalSnapGroupName - Optional name of the new Snapshot Group. {@link String}
	 */
	public SnapGroupDuplicateCommand(String snapGroupName, String optionalSnapGroupName)
	{
		super(NAME);
		// Only the source name is validated. The optional name may be null, in which case no
		// new_snap_group argument is sent.
		if (snapGroupName == null || "".equals(snapGroupName))
		{
			throw new IllegalArgumentException("snapGroupName must not be null or empty");
		}		
		this.snapGroupName = snapGroupName;
		this.optionalSnapGroupName = optionalSnapGroupName;
	}
	
	@Override
	public Collection<Option> getParameters() 
	{
		Collection<Option> parameters = new ArrayList<Option>();
		parameters.add(new NameValueArgument(TAG_SNAP_GROUP, this.snapGroupName));
		// The check is for null only, so an empty string given as the optional name is still sent
		// as new_snap_group. Example: ("sg1", null) yields just snap_group=sg1.
		if (this.optionalSnapGroupName != null)
		{
			parameters.add(new NameValueArgument(TAG_NEW_SNAP_GROUP, this.optionalSnapGroupName));
		}
		return parameters;
	}
}
