package com.ibm.replication.hw.xiv.mirroring;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The Class SetRpoThresholdCommand.
 */
public class SetRpoThresholdCommand extends XIVCommand {
	
	/** The Constant NAME. */
	private static final String NAME = "rpo_thresholds_set";
	
	/** The Constant TAG_INCREASE_PERCENTAGE. */
	private static final String TAG_INCREASE_PERCENTAGE = "increase_percentage";
	
	/** The Constant TAG_INCREASE_ABSOLUTE. */
	private static final String TAG_INCREASE_ABSOLUTE = "increase_absolute";
	
	/** The rpo threshold. */
	private RpoThreshold rpoThreshold = null;
	
	/**
	 * Constructor.
	 * @param rpoThreshold the rpo threshold
	 */
	public SetRpoThresholdCommand(RpoThreshold rpoThreshold) {
		super(NAME);
		// A null threshold is rejected here, so getParameters can read it without checks.
		if (rpoThreshold == null) {
			throw new IllegalArgumentException("rpo threshold object must not be null");
		} else {
			this.rpoThreshold = rpoThreshold;
		}
	}

	/**
	 * Gets the parameters. Only positive values are passed.
	 *
	 * @return	The parameters 
	 */
	@Override
	public Collection<Option> getParameters() {
		Collection<Option> parameters = new ArrayList<Option>();
		// Only values above 0 are sent. For example, percentage 20 with absolute 0 sends only
		// increase_percentage=20, and 0 with 0 sends no arguments at all.
		if (rpoThreshold.getIncreasePercentage() > 0) {
			parameters.add(new NameValueArgument(TAG_INCREASE_PERCENTAGE, rpoThreshold.getIncreasePercentage()));
		}
		if (rpoThreshold.getIncreaseAbsolute() > 0) {
			parameters.add(new NameValueArgument(TAG_INCREASE_ABSOLUTE, rpoThreshold.getIncreaseAbsolute()));
		}
		return parameters;
	}
}
