package com.ibm.replication.hw.xiv.mirroring;

/**
 * Object which holds the Recovery Point Objective Threshold.
 * 
 */
public class RpoThreshold {
	
	/** The increase percentage. */
	private int increasePercentage = 0;
	
	/** The increase absolute. */
	private int increaseAbsolute = 0;
	
	/**
	 * Constructor.
	 */
	public RpoThreshold() {
	}

	/**
	 * Sets the increase percentage.
	 *
	 * @param increasePercentage the new increase percentage
	 */
	public void setIncreasePercentage(String increasePercentage) {
		try {
			// Only a plain decimal integer is accepted. For example, "15" gives 15, while null, ""
			// or " 15" raise IllegalArgumentException and leave the old value unchanged.
			this.increasePercentage = Integer.parseInt(increasePercentage);
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("increase percentage must represent an integer");
		}
	}

	/**
	 * Gets the increase percentage.
	 * @return the increase percentage
	 */
	public int getIncreasePercentage() {
		return increasePercentage;
	}

	/**
	 * Sets the increase absolute.
	 * @param increaseAbsolute the new increase absolute
	 */
	public void setIncreaseAbsolute(String increaseAbsolute) {
		try {
			// Same parsing rule as the percentage. The field stays 0 until set, and
			// SetRpoThresholdCommand never sends a 0.
			this.increaseAbsolute = Integer.parseInt(increaseAbsolute);
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("increase absolute must represent an integer");
		}
	}

	/**
	 * Gets the increase absolute.
	 * @return the increase absolute
	 */
	public int getIncreaseAbsolute() {
		return increaseAbsolute;
	}
	
}
