/*
 * Holds one storage pool's attributes, mostly as raw strings. fromNode builds a Pool from a DOM
 * node: it starts from the id constructor and then fills every other field through its setter, one
 * child tag per field. The other constructors take a name, sizes and a lock behavior directly.
 * Each size is kept both as given and in MiB, and the ...AsLong getters turn the MiB strings into
 * numbers, returning -1 when a value is missing or not numeric. Lock behavior is stored as a
 * LockBehaviorType, and setLockBehavior(String) maps text onto it.
 */
package com.ibm.replication.hw.xiv.pool;

import com.ibm.replication.hw.xiv.utils.ParseUtils;
import com.ibm.replication.hw.xiv.utils.XIVLogger;

import org.w3c.dom.Node;

public class Pool {
    
    //
    // XML Constants
    //
    
    private static final String TAG_ID                                   = "id";
    /**
     * Child element names that fromNode reads, each passed with "value" to
     * ParseUtils.getElementTagValue and stored in the field of the matching name.
     */
    private static final String TAG_CREATOR                              = "creator";
    private static final String TAG_CREATOR_CATEGORY                     = "creator_category";
    private static final String TAG_NAME                                 = "name";
    private static final String TAG_SOFT_SIZE                            = "soft_size";
    private static final String TAG_SOFT_SIZE_MIB                        = "soft_size_MiB";
    private static final String TAG_HARD_SIZE                            = "hard_size";
    private static final String TAG_HARD_SIZE_MIB                        = "hard_size_MiB";
    private static final String TAG_SNAPSHOT_SIZE                        = "snapshot_size";
    private static final String TAG_SNAPSHOT_SIZE_MIB                    = "snapshot_size_MiB";
    private static final String TAG_USED_BY_VOLUMES                      = "used_by_volumes";
    private static final String TAG_USED_BY_VOLUMES_MIB                  = "used_by_volumes_MiB";
    private static final String TAG_USED_BY_SNAPSHOTS                    = "used_by_snapshots";
    private static final String TAG_USED_BY_SNAPSHOTS_MIB                = "used_by_snapshots_MiB";
    private static final String TAG_EMPTY_SPACE_SOFT                     = "empty_space_soft";
    private static final String TAG_EMPTY_SPACE_SOFT_MiB                 = "empty_space_soft_MiB";
    private static final String TAG_EMPTY_SPACE_HARD                     = "empty_space_hard";
    private static final String TAG_EMPTY_SPACE_HARD_MiB                 = "empty_space_hard_MiB";
    private static final String TAG_LOCKED                               = "locked";
    private static final String TAG_LOCK_BEHAVIOR                        = "lock_behavior";
    private static final String TAG_CREATE_LAST_CONSISTENT_SNAPSHOT	 = "create_last_consistent_snapshot";
    private static final String TAG_PROTECTED_SNAPSHOT_PRIORITY			 = "protected_snapshot_priority";
    
    /**
     * Compared without regard to case against the locked text by isLocked.
     */
    private static final String YES                                     = "yes";
    
    //
    // Constructors
    //
    
    public Pool(String id)
    {
        // Only the id is set here, so every other field, lock_behavior included, stays null until
        // a setter assigns it, as fromNode does right after.
        this.id = id;
    }

	
	/**
	 * The single size string becomes both soft and hard size, and lock behavior defaults to
	 * READ_ONLY; id and all MiB and usage fields stay null.
	 */
	public Pool(String name, String size, String snapshotSize) {
		this.name = name;
		soft_size = size;
		hard_size = size;
		snapshot_size = snapshotSize;
		lock_behavior = LockBehaviorType.READ_ONLY;
	}
	
	/**
	 * Same sharing of one size for soft and hard as above, but the caller's lock behavior is
	 * stored as given, null included.
	 */
	public Pool(String name, String size, String snapshotSize, LockBehaviorType lock_behavior) {
		this.name = name;
		soft_size = size;
		hard_size = size;
		snapshot_size = snapshotSize;
		this.lock_behavior = lock_behavior;
	}
	
	/**
	 * Keeps soft and hard size separate, so they may differ, for example soft "200" and hard
	 * "100".
	 */
	public Pool(String name, String soft_size, String hard_size, String snapshotSize, LockBehaviorType lock_behavior) {
		this.name = name;
		this.soft_size = soft_size;
		this.hard_size = hard_size;
		snapshot_size = snapshotSize;
		this.lock_behavior = lock_behavior;
	}
    
    //
    // Public getters and setters
    //

	public String getId()
    {
        return id;
    }
    
    protected void setId(String id)
    {
        this.id = id;
    }
    
    public String getCreator()
    {
        return creator;
    }
    
    protected void setCreator(String creator)
    {
        this.creator = creator;
    }
    
    public String getCreatorCategory()
    {
        return creator_category;
    }
    
    protected void setCreatorCategory(String creator_category)
    {
        this.creator_category = creator_category;
    }
    
    public String getName()
    {
        return name;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
    
    public String getSoftSize()
    {
        return soft_size;
    }
    
    public void setSoftSize(String softSize) {
    	soft_size = softSize;
    }

    public String getSoftSizeMiB()
    {
    	return soft_size_MiB;
    }
    
    /**
     * Returns the parsed value, or -1 when parsing fails; Long.parseLong throws
     * NumberFormatException for null too, so an unset field also yields -1. For example "2048"
     * gives 2048, while "1.5" or "" gives -1 after logging. A -1 result therefore means missing or
     * unparseable, not a real size.
     */
    public long getSoftSizeMiBAsLong()
    {
        final String METHOD = "getSoftSizeMibAsLong";
        
        try
        {
            return Long.parseLong(soft_size_MiB);
        }
        catch(NumberFormatException nfe)
        {
            // The exception is only logged, not rethrown, so control reaches the -1 return below.
            XIVLogger.exception(this, METHOD, nfe);
        }
        
        return -1;
    }
    
    protected void setSoftSizeMiB(String soft_size_MiB) 
    {
    	this.soft_size_MiB = soft_size_MiB;
    }
    
    public String getHardSize() {
    	return hard_size;
    }
    
    public void setHardSize(String hard_size) {
    	this.hard_size = hard_size;
    }
    
    public String getHardSizeMiB() {
    	return hard_size_MiB;
    }
    
    /**
     * Same parse-or-minus-one rule as getSoftSizeMiBAsLong, applied to hard_size_MiB.
     */
    public long getHardSizeMiBAsLong()
    {
        final String METHOD = "getHardSizeMibAsLong";
        
        try
        {
            return Long.parseLong(hard_size_MiB);
        }
        catch(NumberFormatException nfe)
        {
            XIVLogger.exception(this, METHOD, nfe);
        }
        
        return -1;
    }
    
    protected void setHardSizeMiB(String hard_size_MiB)
    {
        this.hard_size_MiB = hard_size_MiB;
    }
    
    public String getSnapshotSize()
    {
        return snapshot_size;
    }
    
    public void setSnapshotSize(String snapshot_size) {
    	this.snapshot_size = snapshot_size;
    }
    
    public String getSnapshotSizeMiB()
    {
        return snapshot_size_MiB;
    }
    
    /**
     * Same parse-or-minus-one rule, applied to snapshot_size_MiB.
     */
    public long getSnapshotSizeMiBAsLong()
    {
        final String METHOD = "getSnapshotSizeMiBLong";
        
        try
        {
            return Long.parseLong(snapshot_size_MiB);
        }
        catch(NumberFormatException nfe)
        {
            XIVLogger.exception(this, METHOD, nfe);
        }
        
        return -1;
    }
    
    protected void setSnapshotSizeMiB(String snapshot_size_MiB)
    {
        this.snapshot_size_MiB = snapshot_size_MiB;
    }
    
    public String getUsedByVolumes()
    {
        return used_by_volumes;
    }
    
    protected void setUsedByVolumes(String used_by_volumes)
    {
        this.used_by_volumes = used_by_volumes;
    }
    
    public String getUsedByVolumesMiB()
    {
        return used_by_volumes_MiB;
    }
    
    /**
     * Same parse-or-minus-one rule, applied to used_by_volumes_MiB.
     */
    public long getUsedByVolumesMiBAsLong()
    {
        final String METHOD = "getUsedByVolumesMiBLong";
        
        try
        {
            return Long.parseLong(used_by_volumes_MiB);
        }
        catch(NumberFormatException nfe)
        {
            XIVLogger.exception(this, METHOD, nfe);
        }
        
        return -1;
    }
    
    protected void setUsedByVolumesMiB(String used_by_volumes_MiB)
    {
        this.used_by_volumes_MiB = used_by_volumes_MiB;
    }
    
    public String getUsedBySnapshots()
    {
        return used_by_snapshots;
    }
    
    protected void setUsedBySnapshots(String used_by_snapshots)
    {
        this.used_by_snapshots = used_by_snapshots;
    }
    
    public String getUsedBySnapshotsMiB()
    {
        return used_by_snapshots_MiB;
    }
    
    /**
     * Same parse-or-minus-one rule, applied to used_by_snapshots_MiB.
     */
    public long getUsedBySnapshotsMiBAsLong()
    {
        final String METHOD = "getUsedBySnapshotsMiBLong";
        
        try
        {
            return Long.parseLong(used_by_snapshots_MiB);
        }
        catch(NumberFormatException nfe)
        {
            XIVLogger.exception(this, METHOD, nfe);
        }
        
        return -1;
    }
    
    protected void setUsedBySnapshotsMiB(String used_by_snapshots_MiB)
    {
        this.used_by_snapshots_MiB = used_by_snapshots_MiB;
    }
    
    public String getEmptySpaceSoft()
    {
        return empty_space_soft;
    }
    
    protected void setEmptySpaceSoft(String empty_space_soft)
    {
        this.empty_space_soft = empty_space_soft;
    }
    
    public String getEmptySpaceSoftMiB()
    {
        return empty_space_soft_MiB;
    }
    
    /**
     * Same parse-or-minus-one rule, applied to empty_space_soft_MiB.
     */
    public long getEmptySpaceSoftMiBAsLong()
    {
        final String METHOD = "getEmptySpaceSoftMiBLong";
        
        try
        {
            return Long.parseLong(empty_space_soft_MiB);
        }
        catch(NumberFormatException nfe)
        {
            XIVLogger.exception(this, METHOD, nfe);
        }
        
        return -1;
    }
    
    protected void setEmptySpaceSoftMiB(String empty_space_soft_MiB)
    {
        this.empty_space_soft_MiB = empty_space_soft_MiB;
    }
    
    public String getEmptySpaceHard()
    {
        return empty_space_hard;
    }
    
    protected void setEmptySpaceHard(String empty_space_hard)
    {
        this.empty_space_hard = empty_space_hard;
    }
    
    public String getEmptySpaceHardMiB()
    {
        return empty_space_hard_MiB;
    }
    
    /**
     * Same parse-or-minus-one rule, applied to empty_space_hard_MiB.
     */
    public long getEmptySpaceHardMiBAsLong()
    {
        final String METHOD = "getEmptySpaceHardMiBLong";
        
        try
        {
            return Long.parseLong(empty_space_hard_MiB);
        }
        catch(NumberFormatException nfe)
        {
            XIVLogger.exception(this, METHOD, nfe);
        }
        
        return -1;
    }
    
    protected void setEmptySpaceHardMiB(String empty_space_hard_MiB)
    {
        this.empty_space_hard_MiB = empty_space_hard_MiB;
    }
    
    public String getLocked()
    {
        return locked;
    }
    
    /**
     * True only when the text is "yes" in any letter case. Because equalsIgnoreCase is called on
     * the constant, a null locked value gives false instead of an exception, and so does any other
     * text such as "no".
     */
    public boolean isLocked()
    {
        return YES.equalsIgnoreCase(locked);
    }
    
    protected void setLocked(String locked) {
        this.locked = locked;
    }

    public LockBehaviorType getLockBehavior()
    {
        return lock_behavior;
    }
    
    /**
     * Maps text to the enum by comparing it with the constant names, ignoring case, so "no_io"
     * gives NO_IO and "Read_Only" gives READ_ONLY. The argument is dereferenced first, so it must
     * be non-null.
     */
    public void setLockBehavior(String lock_behavior)
    {
    	if(lock_behavior.equalsIgnoreCase(LockBehaviorType.NO_IO.toString()))
    		this.lock_behavior = LockBehaviorType.NO_IO;
    	else if(lock_behavior.equalsIgnoreCase(LockBehaviorType.READ_ONLY.toString()))
    		this.lock_behavior = LockBehaviorType.READ_ONLY;
    	else
    	{
    		// Any other text, the empty string included, is logged and stored as UNKNOWN rather
    		// than throwing, so parsing a pool still completes.
    		XIVLogger.warning(this, "setLockBehavior", "Unknown lock behavior: " + lock_behavior);
    		this.lock_behavior = LockBehaviorType.UNKNOWN;
    	}
    }
    
    /**
     * Stores the enum exactly as passed, null included, skipping the text mapping and its warning.
     */
    public void setLockBehavior(LockBehaviorType lock_behavior)
    {
        this.lock_behavior = lock_behavior;
    }
    
    public String getCreateLastConsistentSnapshot()
    {
        return create_last_consistent_snapshot;
    }
    
    protected void setCreateLastConsistentSnapshot(String create_last_consistent_snapshot)
    {
        this.create_last_consistent_snapshot = create_last_consistent_snapshot;
    }
    
    public String getProtectedSnapshotPriority()
    {
        return protected_snapshot_priority;
    }
    
    protected void setProtectedSnapshotPriority(String protected_snapshot_priority)
    {
        this.protected_snapshot_priority = protected_snapshot_priority;
    }
        
    //
    // Private members
    //
    private String id = null;
    /**
     * All fields start null, and the setters store values unchanged; no size is ever derived from
     * its MiB twin, or the other way round.
     */
    private String creator = null;
    private String creator_category = null;
    private String name = null;
    private String soft_size = null;
    private String soft_size_MiB = null;
    private String hard_size = null;
    private String hard_size_MiB = null;
    private String snapshot_size = null;
    private String snapshot_size_MiB = null;
    private String used_by_volumes = null;
    private String used_by_volumes_MiB = null;
    private String used_by_snapshots = null;
    private String used_by_snapshots_MiB = null;
    private String empty_space_soft = null;
    private String empty_space_soft_MiB = null;
    private String empty_space_hard = null;
    private String empty_space_hard_MiB = null;
    private String locked = null;
    /**
     * Null until a constructor or setter assigns it, so getLockBehavior can return null for a Pool
     * made by the id constructor alone.
     */
    private LockBehaviorType lock_behavior = null;
    private String create_last_consistent_snapshot = null;
    private String protected_snapshot_priority = null;
    
    
    /**
     * Reads each known child tag of the node and copies its text into the matching field, then
     * returns the filled Pool. The id goes through the constructor and every other field through
     * its setter, which is why protected setters are reachable here.
     */
    public static Pool fromNode(Node node)
    {
        // A fresh ParseUtils is created for each call; no parser state is shared between pools.
        ParseUtils pu = new ParseUtils();
        
        Pool pool = new Pool(
            pu.getElementTagValue(node, TAG_ID, "value"));
        
        pool.setCreator(
            pu.getElementTagValue(node, TAG_CREATOR, "value"));
        
        pool.setCreatorCategory(
            pu.getElementTagValue(node, TAG_CREATOR_CATEGORY, "value"));
        
        pool.setName(
            pu.getElementTagValue(node, TAG_NAME, "value"));
        
        pool.setSoftSize(
        	pu.getElementTagValue(node, TAG_SOFT_SIZE, "value"));
        
        pool.setSoftSizeMiB(
            pu.getElementTagValue(node, TAG_SOFT_SIZE_MIB, "value"));
        
        pool.setHardSize(
            pu.getElementTagValue(node, TAG_HARD_SIZE, "value"));
        
        pool.setHardSizeMiB(
            pu.getElementTagValue(node, TAG_HARD_SIZE_MIB, "value"));
        
        pool.setSnapshotSize(
            pu.getElementTagValue(node, TAG_SNAPSHOT_SIZE, "value"));
        
        pool.setSnapshotSizeMiB(
            pu.getElementTagValue(node, TAG_SNAPSHOT_SIZE_MIB, "value"));
        
        pool.setUsedByVolumes(
            pu.getElementTagValue(node, TAG_USED_BY_VOLUMES, "value"));
        
        pool.setUsedByVolumesMiB(
            pu.getElementTagValue(node, TAG_USED_BY_VOLUMES_MIB, "value"));
        
        pool.setUsedBySnapshots(
            pu.getElementTagValue(node, TAG_USED_BY_SNAPSHOTS, "value"));
        
        pool.setUsedBySnapshotsMiB(
            pu.getElementTagValue(node, TAG_USED_BY_SNAPSHOTS_MIB, "value"));
        
        pool.setEmptySpaceSoft(
            pu.getElementTagValue(node, TAG_EMPTY_SPACE_SOFT, "value"));
        
        pool.setEmptySpaceSoftMiB(
                pu.getElementTagValue(node, TAG_EMPTY_SPACE_SOFT_MiB, "value"));
        
        pool.setEmptySpaceHard(
            pu.getElementTagValue(node, TAG_EMPTY_SPACE_HARD, "value"));
        
        pool.setEmptySpaceHardMiB(
            pu.getElementTagValue(node, TAG_EMPTY_SPACE_HARD_MiB, "value"));
        
        pool.setLocked(
            pu.getElementTagValue(node, TAG_LOCKED, "value"));
        
        // The tag text is a String, so this resolves to the String overload. That maps it to a
        // LockBehaviorType and turns unrecognized text into UNKNOWN with a warning.
        pool.setLockBehavior(
            pu.getElementTagValue(node, TAG_LOCK_BEHAVIOR, "value"));
        
        pool.setCreateLastConsistentSnapshot(
        		pu.getElementTagValue(node, TAG_CREATE_LAST_CONSISTENT_SNAPSHOT, "value"));
        
        pool.setProtectedSnapshotPriority(
        		pu.getElementTagValue(node, TAG_PROTECTED_SNAPSHOT_PRIORITY, "value"));
        
        return pool;
    }
}
