package com.ibm.replication.hw.xiv.mirroring;

/**
 * A Mirror completed job object
 */
public class PastSyncJob {

	/**
	 * Every field keeps the raw string from the response. Nothing is parsed, so units and date
	 * formats are whatever the array reports, and an absent value stays null.
	 */
	private String id = null;
	/**
	 * Rate, duration and size are not converted to numbers. Callers that compare or sum them must
	 * parse them first.
	 */
	private String avgSyncRate = null;
	private String duration = null;
	private String jobSize = null;
	private String dateCreated = null;
	private String dateStarted = null;
	private String dateFinished = null;

	/**
	 * This object contains details for a completed Mirror job object.
	 * 
	 * @param id
	 *            the id of the completed job.
	 */
	public PastSyncJob(String id) {
		// The id is set only here; there is no setter for it.
		this.id = id;
	}

	/**
	 * Get the id of the completed Mirror job.
	 * 
	 * @return the id of the completed Mirror job
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the date and time the Mirror job was created
	 * 
	 * @param dateCreated
	 *            the date and time the Mirror job was created
	 */
	public void setDateCreated(String dateCreated) {
		this.dateCreated = dateCreated;
	}

	/**
	 * Gets the date and time the Mirror job was created
	 * 
	 * @return the date and time the Mirror job was created
	 */
	public String getDateCreated() {
		return this.dateCreated;
	}

	/**
	 * Sets the date and time the Mirror job was started
	 * 
	 * @param dateStarted
	 *            the date and time the Mirror job was started
	 */
	public void setDateStarted(String dateStarted) {
		this.dateStarted = dateStarted;
	}

	/**
	 * Gets the date and time the Mirror job was started
	 * 
	 * @return the date and time the Mirror job was started
	 */
	public String getDateStarted() {
		return this.dateStarted;
	}

	/**
	 * Sets the date and time the Mirror job was finished
	 * 
	 * @param dateFinished
	 *            the date and time the Mirror job was finished
	 */
	public void setDateFinished(String dateFinished) {
		this.dateFinished = dateFinished;
	}

	/**
	 * Gets the date and time the Mirror job was finished
	 * 
	 * @return the date and time the Mirror job was finished
	 */
	public String getDateFinished() {
		return this.dateFinished;
	}

	/**
	 * Sets the average sync rate the mirror achieved
	 * 
	 * @param avgSyncRate
	 *            the average sync rate the mirror achieved
	 */
	public void setAvgSyncRate(String avgSyncRate) {
		this.avgSyncRate = avgSyncRate;
	}

	/**
	 * Gets the average sync rate the mirror achieved
	 * 
	 * @return the average sync rate the mirror achieved
	 */
	public String getAvgSyncRate() {
		return this.avgSyncRate;
	}

	/**
	 * Sets the time taken to execute the mirror job
	 * 
	 * @param duration
	 *            the time taken to execute the mirror job
	 */
	public void setDuration(String duration) {
		this.duration = duration;
	}

	/**
	 * Gets the time taken to execute the mirror job
	 * 
	 * @return the time taken to execute the mirror job
	 */
	public String getDuration() {
		return this.duration;
	}

	/**
	 * Sets the mirror job size
	 * 
	 * @param jobSize
	 *            the mirror job size
	 */
	public void setJobSize(String jobSize) {
		this.jobSize = jobSize;
	}

	/**
	 * Gets the mirror job size
	 * 
	 * @return the mirror job size
	 */
	public String getJobSize() {
		return this.jobSize;
	}

}
