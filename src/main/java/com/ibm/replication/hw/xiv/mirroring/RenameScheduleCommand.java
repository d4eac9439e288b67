package com.ibm.replication.hw.xiv.mirroring;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The Class RenameScheduleCommand.
 */
public class RenameScheduleCommand extends XIVCommand {
	
	/** The Constant NAME. */
	private static final String NAME = "schedule_rename";
	
	/** The Constant TAG_SCHEDULE. */
	private static final String TAG_SCHEDULE = "schedule";
	
	/** The Constant TAG_NEW_NAME. */
	private static final String TAG_NEW_NAME = "new_name";
	
	/** The current schedule name. */
	private String currentScheduleName = null;
	
	/** The new schedule name. */
	private String newScheduleName = null;
	
	/**
	 * Constructor.
	 *
	 * @param currentScheduleName the current schedule name
	 * @param newScheduleName the new schedule name
	 */
	public RenameScheduleCommand(String currentScheduleName, String newScheduleName) {
		super(NAME);
		// Both names are checked when the command is built, so a bad name fails before anything is
		// sent. The current name is checked first, so when both are bad the message refers to it.
		if (currentScheduleName == null || "".equals(currentScheduleName)) {
			throw new IllegalArgumentException("current schedule name must not be null or empty");
		} else if (newScheduleName == null || "".equals(newScheduleName)) {
			throw new IllegalArgumentException("new schedule name must not be null or empty");
		} else {
			this.currentScheduleName = currentScheduleName;
			this.newScheduleName = newScheduleName;
		}
	}
	
	/**
	 * Gets the parameters.
	 *
	 * @return	The parameters 
	 */
	@Override
	public Collection<Option> getParameters() {
		Collection<Option> parameters = new ArrayList<Option>();
		// Arguments are sent as schedule then new_name: the existing schedule, then its
		// replacement name.
		parameters.add(new NameValueArgument(TAG_SCHEDULE, currentScheduleName));
		parameters.add(new NameValueArgument(TAG_NEW_NAME, newScheduleName));
		return parameters;
	}
}
