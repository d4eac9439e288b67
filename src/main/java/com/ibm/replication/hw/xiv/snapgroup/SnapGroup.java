package com.ibm.replication.hw.xiv.snapgroup;

/**
 * Contains all of the properties that define an SNAP_GROUP entity.
 */
public class SnapGroup 
{    
	/**
	 * Every field except id starts null and stays null until its setter runs. Values are stored as
	 * given, so the "yes" test happens only in isLocked and isModified.
	 */
	private String id = null;
	private String cgName = null;
	private String delete_priority = null;
	private String locked = null;
	private String modified = null;
	private String name = null;
	private String snapshot_time = null;
	
    /**
     * Shared by isLocked and isModified, so changing it changes both.
     */
    private static final String YES = "yes";

    /**
     * Constructs a SnapGroup object with the specified ID.
     */
    public SnapGroup(String id) 
    {
        this.id = id;
    }    
    
    /**
     * Returns the ID.
     */
    public String getId() 
    {
        return id;
    }

    /**
     * Sets the Consistency Group name.
     */
    public void setCgName(String cgName) 
    {
        this.cgName = cgName;
    }
    
    /**
     * Returns the Consistency Group name.
     */
    public String getCgName() 
    {
        return this.cgName;
    }
    
    /**
     * Returns the Delete Priority value for the Snap Group.
     */
    public String getDeletePriority() 
    {
        return this.delete_priority;
    }
    
    /**
     * Set the Delete Priority for the Snap Group.
     */
    public void setDeletePriority(String delete_priority) 
    {
        this.delete_priority = delete_priority;
    }

    /**
     * Returns the Locked setting.  If value is yes then the 
     * snapshot group is locked.
     */
    public String getLocked() 
    {
        return this.locked;
    }

    /**
     * Returns the Locked setting.  If returns true then the 
     * snapshot group is locked.
     */
    public boolean isLocked() 
    {
        // The match ignores case, so "YES" and "Yes" count. Null and any other text, including
        // "no", give false.
        if (YES.equalsIgnoreCase(this.locked))
        {
        	return true;
        }
        return false;
    }

    /**
     * Set the Locked setting.  If value is yes then the 
     * snapshot group is locked.
     */
    public void setLocked(String locked) 
    {
        this.locked = locked;
    }

    /**
     * Returns the Modified setting.  Is yes if volumes in the snapshot group have
     * been modified since last restore, else no.
     */
    public String getModified() 
    {
        return this.modified;
    }

    /**
     * Returns the Modified setting.  Returns true if volumes in the snapshot group have
     * been modified since last restore, else no.
     */
    public boolean isModified() 
    {
        // Same rule as isLocked: only a case-insensitive "yes" gives true, and an unset value
        // gives false.
        if (YES.equalsIgnoreCase(this.modified))
        {
        	return true;
        }
    	return false;
    }

    /**
     * Set the Modified setting.  Is yes if volumes in the snapshot group have
     * been modified since last restore, else no.
     */
    public void setModified(String modified) 
    {
        this.modified = modified;
    }

    /**
     * Returns the name of the snap group.
     */
    public String getName() 
    {
        return this.name;
    }

    /**
     * Set the name of the snap group.
     */
    public void setName(String name) 
    {
        this.name = name;
    }

    /**
     * Returns the snapshot timestamp for the snap group.
     */
    public String getSnapshotTime() 
    {
        return this.snapshot_time;
    }

    /**
     * Set the snapshot timestamp for the snap group.
     */
    public void setSnapshotTime(String snapshot_time) 
    {
        this.snapshot_time = snapshot_time;
    }
}
