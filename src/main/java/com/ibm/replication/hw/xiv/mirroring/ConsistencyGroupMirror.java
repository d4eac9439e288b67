/*
 * Describes a mirror between a master and a slave consistency group on the target passed to
 * Mirror, and validates the combination when it is constructed. Both constructors assign every
 * field first and call checkParameters last, because the checks read those fields. The getters
 * turn the sync type and the RPO numbers into strings, and an RPO of 0 is reported as null.
 */
package com.ibm.replication.hw.xiv.mirroring;

public class ConsistencyGroupMirror extends Mirror {

	private String cgName = null;
	private String slaveCgName = null;
	/**
	 * Default for the three-argument constructor, which therefore never triggers the
	 * async_interval checks.
	 */
	private SyncType syncType = SyncType.sync_best_effort;
	private int rpo = 0;
	private int remoteRpo = 0;
	private String scheduleName = null;
	private String remoteScheduleName = null;
	
	public ConsistencyGroupMirror(String targetName, String cgName, String slaveCgName) {
		super(targetName);
		this.cgName = cgName;
		this.slaveCgName = slaveCgName;
		checkParameters();
	}

	public ConsistencyGroupMirror(String targetName, String cgName, String slaveCgName, SyncType syncType,
			int rpo, int remoteRpo, String scheduleName, String remoteScheduleName) {
		super(targetName);
		this.cgName = cgName;
		this.slaveCgName = slaveCgName;
		this.syncType = syncType;
		this.rpo = rpo;
		this.remoteRpo = remoteRpo;
		this.scheduleName = scheduleName;
		this.remoteScheduleName = remoteScheduleName;
		checkParameters();
	}
	
	private void checkParameters() {
		if (this.cgName == null || "".equals(this.cgName)) {
			throw new IllegalArgumentException("Consistency Group name must not be null or empty");
		}
		if (this.slaveCgName == null || "".equals(this.slaveCgName)) {
			throw new IllegalArgumentException("Slave Consistency Group name must not be null or empty");			
		}
		// Only async_interval needs RPOs and schedules. For example, async_interval with rpo 30
		// and remoteRpo 0 fails on the remote RPO, while any other sync type accepts zeros and
		// null schedules.
		if (this.syncType == SyncType.async_interval) {
			if (this.rpo == 0) {
				throw new IllegalArgumentException("recovery point objective must be greater than 0");
			}
			if (this.remoteRpo == 0) {
				throw new IllegalArgumentException("remote recovery point objective must be greater than 0");
			}
			if ((this.scheduleName == null) || ("".equals(this.scheduleName))) {
				throw new IllegalArgumentException("schedule name must not be null or empty.");
			}
			if ((this.remoteScheduleName == null) || ("".equals(this.remoteScheduleName))) {
				throw new IllegalArgumentException("remote schedule name must not be null or empty.");
			}
		}
	}
	
	public String getCgName() {
		return this.cgName;
	}

	public String getSlaveCgName() {
		return this.slaveCgName;
	}

	public String getSyncType() {
		return this.syncType.toString();
	}

	public String getRpo() {
		// Zero means unset, so callers get null rather than "0"; an rpo of 30 gives "30".
		if (rpo == 0) return null;
		return Integer.toString(this.rpo);
	}

	public String getRemoteRpo() {
		if (remoteRpo == 0) return null;
		return Integer.toString(this.remoteRpo);
	}

	public String getScheduleName() {
		return this.scheduleName;
	}

	public String getRemoteScheduleName() {
		return this.remoteScheduleName;
	}

}
