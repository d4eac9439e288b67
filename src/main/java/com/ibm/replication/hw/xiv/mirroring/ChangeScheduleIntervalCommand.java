/*
 * Builds the schedule_change command, which works on a schedule by name rather than on a mirror
 * scope. It sends the schedule argument, then an interval argument when the Interval's text is
 * non-empty, then the standard confirmation option.
 */
package com.ibm.replication.hw.xiv.mirroring;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.commands.StandardOptions;

import java.util.ArrayList;
import java.util.Collection;

public class ChangeScheduleIntervalCommand extends XIVCommand {

	private static final String NAME = "schedule_change";
	private static final String TAG_SCHEDULE = "schedule";
	private static final String TAG_INTERVAL = "interval";
	private String scheduleName = null;
	private Interval interval = null;
	
	public ChangeScheduleIntervalCommand(String scheduleName, Interval interval) {
		super(NAME);
		// An empty schedule name is rejected along with null, so the first argument always names a
		// schedule.
		if(scheduleName == null || "".equals(scheduleName)) {
			throw new IllegalArgumentException("schedule name must not be null or empty");
		}
		if (interval == null) {
			throw new IllegalArgumentException("interval object must not be null or empty");
		}
		this.scheduleName = scheduleName;
		this.interval = interval;
	}

	/*
	 *	Returns the parameter collection built from the values set in the constructor.
	 */
	public Collection<Option> getParameters() {
		Collection<Option> parameters = new ArrayList<Option>();
		parameters.add(new NameValueArgument(TAG_SCHEDULE, scheduleName));
		// An Interval whose getInterval returns the empty string adds no interval argument, which
		// leaves just the schedule argument and the confirmation option.
		if(!"".equalsIgnoreCase(interval.getInterval())) {
			parameters.add(new NameValueArgument(TAG_INTERVAL, interval.getInterval()));
		}
		parameters.add(StandardOptions.confirmationOption());
		return parameters;
	}
}
