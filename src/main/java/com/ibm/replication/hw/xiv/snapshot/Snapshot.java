/*
 * Holds the attributes of one snapshot as raw strings, one field per attribute. Only the id is
 * fixed at construction, and it has no setter. Setters store text unchecked, and getters return it
 * as stored. The isX methods give boolean views by comparing the text with "yes", ignoring case,
 * so null or any other text reads as false. The two AsLong methods parse the MiB figures and fall
 * back to -1, after logging, when the text is not a whole number.
 */
package com.ibm.replication.hw.xiv.snapshot;

import com.ibm.replication.hw.xiv.utils.XIVLogger;

public class Snapshot {
	// Snapshot object fields
	private String id						= null;
	private String creator					= null;
	private String creator_category			= null;
	private String name						= null;
	private String size						= null;
	/**
	 * The MiB figures are the only ones with numeric accessors; size and capacity stay plain text.
	 */
	private String size_MiB					= null;
	private String capacity					= null;
	private String serial					= null;
	private String cg_id					= null;
	private String master_id				= null;
	private String master_name				= null;
	private String cg_name					= null;
	private String sg_name					= null;
	private String sg_snapshot_of			= null;
	private String locked					= null;
	private String modified					= null;
	private String snapshot_time			= null;
	private String snapshot_time_on_master	= null;
	private String msec_mctime				= null;
	private String snapshot_serial			= null;
	private String pool						= null;
	private String pool_name				= null;
	private String delete_priority			= null;
	private String internal					= null;
	private String used_capacity			= null;
	private String used_capacity_MiB		= null;
	private String snapshot_of				= null;
	private String snapshot_of_uid			= null;
	private String locked_by_pool			= null;
	private String wwn						= null;
	private String remote_copy_uid			= null;
	private String mirrored					= null;
	private String short_lived_io			= null;

	//Constants
	private static final String YES = "yes";

	/**
	 * Every field but id starts as null, so until setters run, getters return null, the isX
	 * methods return false and the AsLong methods return -1.
	 */
	public Snapshot(String id) {	
		this.id				= id;
	}
	
	public String getId() {
		return id;
	}

	public String getCreator() {
		return this.creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getCreatorCategory() {
		return this.creator_category;
	}

	public void setCreatorCategory(String creator_category) {
		this.creator_category = creator_category;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSize() {
		return this.size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getSizeMiB() {
		return this.size_MiB;
	}
	
	public long getSizeMiBAsLong(){

		String METHOD = "getSizeMiBAsLong";

		// -1 is the fallback result. Long.parseLong throws NumberFormatException for null, empty,
		// decimal or out-of-range text, so "2048" gives 2048 while null or "12.5" gives -1.
		long value = -1;
		
		try	{
			value = Long.parseLong(this.size_MiB);
		} catch (NumberFormatException nfe)	{
			// The exception is logged and swallowed rather than rethrown, so callers learn of a
			// bad value only through the -1 result.
			XIVLogger.exception(this, METHOD, nfe);
		}

		return value;
	}
	
	public void setSizeMiB(String size_MiB) {
		this.size_MiB = size_MiB;
	}

	public String getCapacity() {
		return this.capacity;
	}

	public void setCapacity(String capacity) {
		this.capacity = capacity;
	}

	public String getSerial() {
		return this.serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getCgId() {
		return this.cg_id;
	}

	public void setCgId(String cg_id) {
		this.cg_id = cg_id;
	}

	public String getMasterId() {
		return this.master_id;
	}

	public void setMasterId(String master_id) {
		this.master_id = master_id;
	}

	public String getMasterName() {
		return this.master_name;
	}

	public void setMasterName(String master_name) {
		this.master_name = master_name;
	}

	public String getCgName() {
		return this.cg_name;
	}

	public void setCgName(String cg_name) {
		this.cg_name = cg_name;
	}

	public String getSgName() {
		return this.sg_name;
	}

	public void setSgName(String sg_name) {
		this.sg_name = sg_name;
	}

	public String getSgSnapshotOf() {
		return this.sg_snapshot_of;
	}

	public void setSgSnapshotOf(String sg_snapshot_of) {
		this.sg_snapshot_of = sg_snapshot_of;
	}

	public String getLocked() {
		return this.locked;
	}

	public boolean isLocked() {
		// "yes".equalsIgnoreCase(null) is false, so an unset field reads as not locked; "YES" and
		// "Yes" read as true.
		return YES.equalsIgnoreCase(this.locked);
	}

	public void setLocked(String locked) {
		this.locked = locked;
	}

	public String getModified() {
		return this.modified;
	}

	public boolean isModified() {
		return YES.equalsIgnoreCase(this.modified);
	}

	public void setModified(String modified) {
		this.modified = modified;
	}

	public String getSnapshotTime() {
		return this.snapshot_time;
	}

	public void setSnapshotTime(String snapshot_time) {
		this.snapshot_time = snapshot_time;
	}

	public String getSnapshotTimeOnMaster() {
		return this.snapshot_time_on_master;
	}

	public void setSnapshotTimeOnMaster(String snapshot_time_on_master) {
		this.snapshot_time_on_master = snapshot_time_on_master;
	}

	public String getMsecMctime() {
		return this.msec_mctime;
	}

	public void setMsecMctime(String msec_mctime) {
		this.msec_mctime = msec_mctime;
	}

	public String getSnapshotSerial() {
		return this.snapshot_serial;
	}

	public void setSnapshotSerial(String snapshot_serial) {
		this.snapshot_serial = snapshot_serial;
	}

	public String getPool() {
		return this.pool;
	}

	public void setPool(String pool) {
		this.pool = pool;
	}

	public String getPoolName() {
		return this.pool_name;
	}

	public void setPoolName(String pool_name) {
		this.pool_name = pool_name;
	}

	public String getDeletePriority() {
		return this.delete_priority;
	}

	public void setDeletePriority(String delete_priority) {
		this.delete_priority = delete_priority;
	}

	public String getInternal() {
		return this.internal;
	}

	public void setInternal(String internal) {
		this.internal = internal;
	}

	public String getUsedCapacity() {
		return this.used_capacity;
	}

	public void setUsedCapacity(String used_capacity) {
		this.used_capacity = used_capacity;
	}

	public String getUsedCapacityMiB() {
		return this.used_capacity_MiB;
	}

	public long getUsedCapacityMiBAsLong(){
		
		String METHOD = "getUsedCapacityMiBLong";
		
		// Same -1 fallback as getSizeMiBAsLong: null or non-numeric used_capacity_MiB yields -1
		// after logging.
		long value = -1;
		
		try {	
			value = Long.parseLong(used_capacity_MiB);
		} catch (NumberFormatException nfe) {
			XIVLogger.exception(this, METHOD, nfe);		
		}	

		return value;
	}
	
	public void setUsedCapacityMiB(String used_capacity_MiB) {
		this.used_capacity_MiB = used_capacity_MiB;
	}

	public String getSnapshotOf() {
		return this.snapshot_of;
	}

	public void setSnapshotOf(String snapshot_of) {
		this.snapshot_of = snapshot_of;
	}

	public String getSnapshotOfUid() {
		return this.snapshot_of_uid;
	}

	public void setSnapshotOfUid(String snapshot_of_uid) {
		this.snapshot_of_uid = snapshot_of_uid;
	}

	public String getLockedByPool() {
		return this.locked_by_pool;
	}

	public boolean isLockedByPool() {
		// This flag is separate from locked; isLocked does not consult it, so a caller that cares
		// about both must check both.
		return YES.equalsIgnoreCase(this.locked_by_pool);
	}

	public void setLockedByPool(String locked_by_pool) {
		this.locked_by_pool = locked_by_pool;
	}

	public String getWwn() {
		return this.wwn;
	}

	public void setWwn(String wwn) {
		this.wwn = wwn;
	}

	public String getRemoteCopyUid() {
		return this.remote_copy_uid;
	}

	public void setRemoteCopyUid(String remote_copy_uid) {
		this.remote_copy_uid = remote_copy_uid;
	}

	public String getMirrored() {
		return this.mirrored;
	}

	/**
	 * The same yes-test as the other flags: only "yes" in any case gives true.
	 */
	public boolean isMirrored() {
		return YES.equalsIgnoreCase(this.mirrored);
	}

	public void setMirrored(String mirrored) {
		this.mirrored = mirrored;
	}

	public String getShortLivedIo() {
		return this.short_lived_io;
	}

	public boolean isShortLivedIo() {
		return YES.equalsIgnoreCase(this.short_lived_io);
	}

	public void setShortLivedIo(String short_lived_io) {
		this.short_lived_io = short_lived_io;
	}
}
