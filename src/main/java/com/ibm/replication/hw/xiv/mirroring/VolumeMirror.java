/*
 * Describes a volume mirror to a named target: the local and slave volume names, whether the slave
 * is created in a remote pool, and the sync type with its RPOs and schedules. Each of the four
 * constructors assigns its fields and then calls checkParameters. An invalid combination therefore
 * fails with IllegalArgumentException during construction. Getters return strings: createSlave
 * becomes Yes or No, and an RPO of zero becomes null.
 */
package com.ibm.replication.hw.xiv.mirroring;

public class VolumeMirror extends Mirror {

	private String volumeName = null;
	private String slaveVolumeName = null;
	private boolean createSlave = false;
	private String remotePoolName = null;
	/**
	 * Constructors without a syncType argument keep sync_best_effort, which skips all async
	 * checks.
	 */
	private SyncType syncType = SyncType.sync_best_effort;
	/**
	 * Zero marks an RPO as unset; getRpo and getRemoteRpo then return null.
	 */
	private int rpo = 0;
	private int remoteRpo = 0;
	private String scheduleName = null;
	private String remoteScheduleName = null;

	public VolumeMirror(String targetName, String volumeName,
			String slaveVolumeName) {
		super(targetName);

		this.volumeName = volumeName;
		this.slaveVolumeName = slaveVolumeName;

		checkParameters();
	}

	public VolumeMirror(String targetName, String volumeName,
			String slaveVolumeName, SyncType syncType, int rpo, int remoteRpo,
			String scheduleName, String remoteScheduleName) {
		super(targetName);

		this.volumeName = volumeName;
		this.slaveVolumeName = slaveVolumeName;
		this.syncType = syncType;
		this.rpo = rpo;
		this.remoteRpo = remoteRpo;
		this.scheduleName = scheduleName;
		this.remoteScheduleName = remoteScheduleName;

		checkParameters();
	}

	public VolumeMirror(String targetName, String volumeName,
			String slaveVolumeName, boolean createSlave, String remotePoolName) {
		super(targetName);

		this.volumeName = volumeName;
		this.slaveVolumeName = slaveVolumeName;
		this.createSlave = createSlave;
		this.remotePoolName = remotePoolName;

		checkParameters();
	}

	public VolumeMirror(String targetName, String volumeName,
			String slaveVolumeName, boolean createSlave, String remotePoolName,
			SyncType syncType, int rpo, int remoteRpo, String scheduleName,
			String remoteScheduleName) {
		super(targetName);

		this.volumeName = volumeName;
		this.slaveVolumeName = slaveVolumeName;
		this.createSlave = createSlave;
		this.remotePoolName = remotePoolName;
		this.syncType = syncType;
		this.rpo = rpo;
		this.remoteRpo = remoteRpo;
		this.scheduleName = scheduleName;
		this.remoteScheduleName = remoteScheduleName;

		checkParameters();

	}

	/**
	 * Checks run in a fixed order and the first failure throws, so the message names only the
	 * first bad value.
	 */
	private void checkParameters() {
		if ((volumeName == null) || ("".equals(volumeName)))
			throw new IllegalArgumentException(
					"volume name must not be null or empty");
		if ((slaveVolumeName == null) || ("".equals(slaveVolumeName)))
			throw new IllegalArgumentException(
					"slave volume name must not be null or empty");
		// The remote pool is needed only when the slave is to be created.
		if (createSlave) {
			if ((remotePoolName == null) || ("".equals(remotePoolName)))
				throw new IllegalArgumentException(
						"remote pool name must not be null or empty");
		}
		// For async_interval, both RPOs must be non-zero and both schedule names non-empty. For
		// example, rpo 30 with remoteRpo 0 fails on the remote RPO check.
		if (syncType == SyncType.async_interval) {
			if (rpo == 0)
				throw new IllegalArgumentException(
						"recovery point objective must be greater than 0");
			if (remoteRpo == 0)
				throw new IllegalArgumentException(
						"remote recovery point objective must be greater than 0");
			if ((scheduleName == null) || ("".equals(scheduleName)))
				throw new IllegalArgumentException(
						"schedule name must not be null or empty.");
			if ((remoteScheduleName == null)
					|| ("".equals(remoteScheduleName)))
				throw new IllegalArgumentException(
						"remote schedule name must not be null or empty.");
		}
	}

	public String getVolumeName() {
		return volumeName;
	}

	public String getSlaveVolumeName() {
		return slaveVolumeName;
	}

	public String getCreateSlave() {
		return (createSlave ? "Yes" : "No");
	}

	public String getRemotePoolName() {
		return remotePoolName;
	}

	public String getSyncType() {
		return syncType.toString();
	}

	/**
	 * Returns null for 0, otherwise the decimal text; for example, 30 gives "30".
	 */
	public String getRpo() {
		if (rpo == 0)
			return null;
		else
			return Integer.toString(rpo);
	}

	public String getRemoteRpo() {
		if (remoteRpo == 0)
			return null;
		else
			return Integer.toString(remoteRpo);
	}

	public String getScheduleName() {
		return scheduleName;
	}

	public String getRemoteScheduleName() {
		return remoteScheduleName;
	}

}
