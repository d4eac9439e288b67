package com.ibm.replication.hw.xiv.mirroring;

import com.ibm.replication.hw.xiv.XIVBaseListCommand;
import com.ibm.replication.hw.xiv.XIVBaseListNodeIgnoredException;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.commands.XMLCommand;
import com.ibm.replication.hw.xiv.utils.ParseUtils;

import java.util.ArrayList;
import java.util.Collection;

import org.w3c.dom.Node;

/**
 * The Class RpoThresholdListCommand.
 */
public class RpoThresholdListCommand extends XIVBaseListCommand<RpoThreshold> implements XMLCommand<Collection<RpoThreshold>> {
	
	/** The Constant NAME. */
	private static final String NAME = "rpo_thresholds_get";
	
	/** The Constant TAG_RPO_EVENTS_THRESHOLDS. */
	private static final String TAG_RPO_EVENTS_THRESHOLDS = "rpo_events_thresholds";
	
	/** The Constant TAG_INCREASE_PERCENTAGE. */
	private static final String TAG_INCREASE_PERCENTAGE = "increase_percentage";
	
	/** The Constant TAG_INCREASE_ABSOLUTE. */
	private static final String TAG_INCREASE_ABSOLUTE = "increase_absolute";
	
	/**
	 * Constructor.
	 */
	public RpoThresholdListCommand() {
		super(NAME);
	}

	/**
	 * Gets the parameters.
	 *
	 * @return	The parameters 
	 */
	@Override
	public Collection<Option> getParameters() {
		// This command takes no arguments, so the list is always empty.
		Collection<Option> parameters = new ArrayList<Option>();
		return parameters;
	}

	/**
	 * Called by the parser for parsing the XML output of the command. 
	 *
	 * @param node The node that should be parsed
	 * @return The parsed rpo threshold
	 * @throws XIVBaseListNodeIgnoredException If the node is not supported, has a different name for example.
	 * @throws Exception Parsing exception occurred
	 */
	@Override
	protected RpoThreshold parseXMLNode(Node node) throws XIVBaseListNodeIgnoredException, Exception {
		// Only rpo_events_thresholds nodes become objects. Any other node raises
		// XIVBaseListNodeIgnoredException, marking it as not parsed.
		if (node.getNodeName().equals(TAG_RPO_EVENTS_THRESHOLDS)) {
			ParseUtils pu = new ParseUtils();
			RpoThreshold rpoThreshold = new RpoThreshold();
			// Both values come from the value attribute of their child tags. A value that is not a
			// plain integer makes the setter throw IllegalArgumentException, which ends parsing of
			// this node.
			rpoThreshold.setIncreasePercentage(pu.getElementTagValue(node, TAG_INCREASE_PERCENTAGE, "value"));
			rpoThreshold.setIncreaseAbsolute(pu.getElementTagValue(node, TAG_INCREASE_ABSOLUTE, "value"));
			return rpoThreshold;
		} else {
			throw new XIVBaseListNodeIgnoredException();
		}
	}

}
