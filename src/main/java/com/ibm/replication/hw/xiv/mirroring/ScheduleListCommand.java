package com.ibm.replication.hw.xiv.mirroring;

import com.ibm.replication.hw.xiv.XIVBaseListCommand;
import com.ibm.replication.hw.xiv.XIVBaseListNodeIgnoredException;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.commands.XMLCommand;
import com.ibm.replication.hw.xiv.utils.ParseUtils;

import java.util.ArrayList;
import java.util.Collection;

import org.w3c.dom.Node;

/**
 * The Class ScheduleListCommand.
 * 
 */
public class ScheduleListCommand extends XIVBaseListCommand<Schedule> implements XMLCommand<Collection<Schedule>> {
	
	/** The Constant NAME. */
	private static final String NAME = "schedule_list";
	
	/** The Constant TAG_SCHEDULE. */
	private static final String TAG_SCHEDULE = "schedule";
	
	/** The Constant TAG_ID. */
	private static final String TAG_ID = "id";
	
	/** The Constant TAG_CREATOR. */
	private static final String TAG_CREATOR = "creator";
	
	/** The Constant TAG_CREATOR_CATEGORY. */
	private static final String TAG_CREATOR_CATEGORY = "creator_category";
	
	/** The Constant TAG_NAME. */
	private static final String TAG_NAME = "name";
	
	/** The Constant TAG_INTERVAL. */
	private static final String TAG_INTERVAL = "interval";
	
	/** The Constant TAG_LAST_TICK. */
	private static final String TAG_LAST_TICK = "last_tick";
	
	/** The Constant TAG_PREDEFINED. */
	private static final String TAG_PREDEFINED = "predefined";

	/** The schedule name. */
	private String scheduleName = null;

	/**
	 * Constructor.
	 */
	public ScheduleListCommand() {
		super(NAME);
	}

	/**
	 * Constructor.
	 * @param scheduleName	The name of the schedule to be listed
	 */
	public ScheduleListCommand(String scheduleName) {
		super(NAME);
		// An empty name is rejected, so a null field can only mean that all schedules are listed.
		if (scheduleName == null || "".equalsIgnoreCase(scheduleName)) {
			throw new IllegalArgumentException("schedule name must must not be null or emtpy");
		} else {
			this.scheduleName = scheduleName;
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

		// Without a name no schedule argument is sent, and the command lists every schedule.
		if (this.scheduleName != null) {
			parameters.add(new NameValueArgument(TAG_SCHEDULE, scheduleName));
		}
		
		return parameters;
	}

	/**
	 * Called by the parser for parsing the XML output of the command. 
	 *
	 * @param node The node that should be parsed
	 * @return The parsed schedule
	 * @throws XIVBaseListNodeIgnoredException If the node is not supported, has a different name for example.
	 * @throws Exception Parsing exception occurred
	 */
	@Override
	protected Schedule parseXMLNode(Node node) throws XIVBaseListNodeIgnoredException, Exception {
		// Only schedule nodes are parsed. Any other node raises XIVBaseListNodeIgnoredException,
		// marking it as not parsed.
		if (node.getNodeName().equals(TAG_SCHEDULE)) {

			ParseUtils pu = new ParseUtils();
			// The id goes to the constructor because Schedule has no setter for it. The other
			// fields follow through setters.
			Schedule schedule = new Schedule(pu.getElementTagValue(node, TAG_ID, "value"));
			schedule.setCreator(pu.getElementTagValue(node, TAG_CREATOR, "value"));
			schedule.setCreatorCategory(pu.getElementTagValue(node, TAG_CREATOR_CATEGORY, "value"));
			schedule.setName(pu.getElementTagValue(node, TAG_NAME, "value"));
			// setInterval throws XIVCommandException for an interval string it does not recognize.
			// That ends parsing of this node and propagates out of parseXMLNode.
			schedule.setInterval(pu.getElementTagValue(node, TAG_INTERVAL, "value"));
			schedule.setLastTick(pu.getElementTagValue(node, TAG_LAST_TICK, "value"));
			// setPredefined maps only "yes", in any case, to true.
			schedule.setPredefined(pu.getElementTagValue(node, TAG_PREDEFINED, "value"));

			return schedule;
		} else {
			throw new XIVBaseListNodeIgnoredException();
		}
	}
}
