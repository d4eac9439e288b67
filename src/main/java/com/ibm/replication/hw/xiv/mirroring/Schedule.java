package com.ibm.replication.hw.xiv.mirroring;

import com.ibm.replication.hw.xiv.XIVCommandException;

/**
 * The schedule class.
 * 
 */
public class Schedule {
	
	/** The id. */
	private String id = null;
	
	/** The creator. */
	private String creator = null;
	
	/** The creator category. */
	private String creatorCategory = null;
	
	/** The name. */
	private String name = null;
	
	/** The interval. */
	private Interval interval = null;
	
	/** The last tick. */
	private String lastTick = null;
			 
	/** The predefined. */
	private boolean predefined = false;
	
	/** The Constant YES. */
	private static final String YES = "yes";
	
	/**
	 * Instantiates a new schedule.
	 *
	 * @param id the id
	 */
	public Schedule(String id) {
		// The id is set only here and has no setter, so it stays fixed for the life of the object.
		this.id = id;
	}

	/**
	 * Gets the id.
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	
	/**
	 * Sets the creator.
	 * @param creator the new creator
	 */
	public void setCreator(String creator) {
		this.creator = creator;
	}

	/**
	 * Gets the creator.
	 * @return the creator
	 */
	public String getCreator() {
		return creator;
	}
	
	/**
	 * Sets the creator category.
	 * @param creatorCategory the new creator category
	 */
	public void setCreatorCategory(String creatorCategory) {
		this.creatorCategory = creatorCategory;
	}
	
	/**
	 * Gets the creator category.
	 * @return the creator category
	 */
	public String getCreatorCategory() {
		return creatorCategory;
	}
	
	/**
	 * Sets the name.
	 * @param name the new name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Gets the name.
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * @param interval the interval to set
	 * @throws XIVCommandException if the interval is not a known value
	 */
	public void setInterval(String interval) throws XIVCommandException {
		// The value must not be null. It is compared case-insensitively against each Interval's
		// string in this order, and the first match wins. For example, an upper-case form of the
		// thirty-second string still maps to THIRTY_SECONDS.
		if (interval.equalsIgnoreCase(Interval.THIRTY_SECONDS.getInterval())) {
			this.interval = Interval.THIRTY_SECONDS;
		} else if (interval.equalsIgnoreCase(Interval.ONE_MINUTE.getInterval())) {
			this.interval = Interval.ONE_MINUTE;
		} else if (interval.equalsIgnoreCase(Interval.TWO_MINUTES.getInterval())) {
			this.interval = Interval.TWO_MINUTES;
		} else if (interval.equalsIgnoreCase(Interval.FIVE_MINUTES.getInterval())) {
			this.interval = Interval.FIVE_MINUTES;
		} else if (interval.equalsIgnoreCase(Interval.TEN_MINUTES.getInterval())) {
			this.interval = Interval.TEN_MINUTES;
		} else if (interval.equalsIgnoreCase(Interval.FIFTEEN_MINUTES.getInterval())) {
			this.interval = Interval.FIFTEEN_MINUTES;
		} else if (interval.equalsIgnoreCase(Interval.THIRTY_MINUTES.getInterval())) {
			this.interval = Interval.THIRTY_MINUTES;
		} else if (interval.equalsIgnoreCase(Interval.ONE_HOUR.getInterval())) {
			this.interval = Interval.ONE_HOUR;
		} else if (interval.equalsIgnoreCase(Interval.TWO_HOURS.getInterval())) {
			this.interval = Interval.TWO_HOURS;
		} else if (interval.equalsIgnoreCase(Interval.THREE_HOURS.getInterval())) {
			this.interval = Interval.THREE_HOURS;
		} else if (interval.equalsIgnoreCase(Interval.FOUR_HOURS.getInterval())) {
			this.interval = Interval.FOUR_HOURS;
		} else if (interval.equalsIgnoreCase(Interval.SIX_HOURS.getInterval())) {
			this.interval = Interval.SIX_HOURS;
		} else if (interval.equalsIgnoreCase(Interval.EIGHT_HOURS.getInterval())) {
			this.interval = Interval.EIGHT_HOURS;
		} else if (interval.equalsIgnoreCase(Interval.TWELVE_HOURS.getInterval())) {
			this.interval = Interval.TWELVE_HOURS;
		} else if (interval.equalsIgnoreCase(Interval.EMPTY.getInterval())) {
			// EMPTY is matched like any other constant, so the string it carries is a valid
			// interval here.
			this.interval = Interval.EMPTY;
		} else if (Interval.getInterval(interval) != null) {
			this.interval = Interval.getInterval(interval);
		} else {
			// An unknown string throws and leaves the previously set interval in place.
			throw new XIVCommandException("Invalid Interval", "Unable to set interval on Schedule object.");
		}
	}

	/**
	 * Gets the interval.
	 * @return the interval
	 */
	public Interval getInterval() {
		return interval;
	}

	/**
	 * Sets the last tick.
	 * @param lastTick the new last tick
	 */
	public void setLastTick(String lastTick) {
		this.lastTick = lastTick;
	}

	/**
	 * Gets the last tick.
	 * @return the last tick
	 */
	public String getLastTick() {
		return lastTick;
	}
	
	/**
	 * Sets the predefined.
	 * @param predefined the new predefined
	 */
	public void setPredefined(String predefined) {
		// Only "yes" in any letter case gives true. Any other text, including "", gives false. The
		// value must not be null.
		this.predefined = predefined.equalsIgnoreCase(YES);
	}

	/**
	 * Gets the predefined.
	 * @return the predefined
	 */
	public boolean isPredefined() {
		return predefined;
	}
	
}
