package com.ibm.replication.hw.xiv.connectivity;

import com.ibm.replication.hw.xiv.commands.NameValueArgument;

import java.util.Collection;

/**
 * Base for FC and iSCSI targets. Only the name is fixed at construction.
 */
public abstract class Target 
{
	private String id=null;
	private String creator=null;
	private String creator_category=null;
	private String name=null;
	private boolean xivTarget=false;								//yes|no
	private boolean connected=false;								//yes|no
	private String numPorts=null;
	private String[] ports=null;
	private String systemId=null;
	private String maxInitRate=null;
	private String maxResyncRate=null;
	private String maxSyncJobRate=null;
	private String effectSyncJobRate=null;
	private String connEventThreshold=null;
	private boolean xSCSI=false;									//yes|no
	private static final String YES = "yes";

	public Target(String name)
	{
		this.name = name;
	}
	
	protected void setId(String id)
	{
		this.id = id;
	}
	
	/**
	 * If the target is not created, <code>Target.getId()</code> will return null.
	 */
	public String getId()
	{
		return id;
	}
	
	/**
	 * Specifies the user who created the target.
	 * 
	 * This will not be set until the target has been
	 * created and/or if it is loaded from an XCLI query.
	 */
	public String getCreator()
	{
		return creator;
	}
	
	public void setCreator(String creator)
	{
		this.creator = creator;
	}
	
	/**
	 * Specifies the role of the user who
	 * created the target, such as: Storage Administrator,
	 * or Read Only User.
	 * 
	 * This will not be set until the target has been
	 * created and/or if it is loaded from an XCLI query.
	 */
	public String getCreatorCategory()
	{
		return creator_category;
	}
	
	public void setCreatorCategory(String creator_category)
	{
		this.creator_category = creator_category;
	}
	
	public String getName()
	{
		return name;
	}

	public abstract Protocol getProtocol();

	public boolean getXIVTarget()
	{
		return xivTarget;
	}
	
	/**
	 * Case-insensitive. Only "yes" gives true, and null throws NullPointerException.
	 */
	public void setXIVTarget(String type)
	{
		this.xivTarget = type.equalsIgnoreCase(YES);
	}
	
	public boolean getConnected()
	{
		return connected;
	}
			
	/**
	 * Case-insensitive. Only "yes" gives true, and null throws NullPointerException.
	 */
	public void setConnected(String connected)
	{
		this.connected = connected.equalsIgnoreCase(YES);
	}
	
	public String getNumPorts()
	{
		return numPorts;
	}
	
	public void setNumPorts(String numports)
	{
		this.numPorts = numports;
	}
	
	/**
	 * Returns the stored array itself, which is null until setPorts is called.
	 */
	public String[] getPorts()
	{
		return ports;
	}
	
	/**
	 * An empty string gives an empty array, because "".split(",") would yield one empty element.
	 * "1,2,3" gives {"1","2","3"}. A null argument throws NullPointerException.
	 */
	public void setPorts(String ports)
	{
		if(ports.equals(""))
			this.ports = new String[0];	
		else
			this.ports = ports.split(",");
	}
	
	public String getSystemId()
	{
		return systemId;
	}
		
	public void setSystemId(String systemid)
	{
		this.systemId = systemid;
	}
	
	/**
	 * The rate and threshold values are kept as the raw strings received.
	 */
	public String getMaxInitRate()
	{
		return this.maxInitRate;
	}
	
	public void setMaxInitRate(String maxInitRate)
	{
		this.maxInitRate = maxInitRate;
	}
	
	public String getMaxResyncRate()
	{
		return this.maxResyncRate;
	}
	
	public void setMaxResyncRate(String maxResyncRate)
	{
		this.maxResyncRate = maxResyncRate;
	}
	
	public String getMaxSyncJobRate()
	{
		return this.maxSyncJobRate;
	}
	
	public void setMaxSyncJobRate(String maxSyncJobRate)
	{
		this.maxSyncJobRate = maxSyncJobRate;
	}
	
	public String getEffectSyncJobRate()
	{
		return this.effectSyncJobRate;
	}
	
	public void setEffectSyncJobRate(String effectSyncJobRate)
	{
		this.effectSyncJobRate = effectSyncJobRate;
	}
	
	public String getConnectLostEventThreshold()
	{
		return this.connEventThreshold;
	}
	
	public void setConnectLostEventThreshold(String connEventThreshold)
	{
		this.connEventThreshold = connEventThreshold;
	}
	
	public boolean getXscsi()
	{
		return this.xSCSI;
	}
	
	/**
	 * Null-tolerant, unlike setConnected. Null or any value other than "yes" gives false.
	 */
	public void setXscsi(String xSCSI)
	{
		this.xSCSI = YES.equalsIgnoreCase(xSCSI);
	}

	/**
	 * Protocol-specific arguments added when the target is created. FC returns none, and iSCSI
	 * returns iscsi_name.
	 */
	protected abstract Collection<NameValueArgument> getSpecificCreateArguments();
}
