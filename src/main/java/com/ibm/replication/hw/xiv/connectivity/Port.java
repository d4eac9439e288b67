/*
 * Mutable record for one port: its id, SCSI role text, owning target id and name, and either a
 * Fibre Channel WWPN or an iSCSI address and port. Values are raw strings except the active flag,
 * and the id setter is protected, so only subclasses and this package can assign it.
 */
package com.ibm.replication.hw.xiv.connectivity;

public class Port 
{
	private String id=null;
	private String scsi_type=null;								//target|initiator	
	private String target=null;									//target ID
	private String target_name=null;							//target name
	private String fc_wwpn=null;								//for FCP	
	private String iscsi_ip_addr=null;							//for iSCSI
	private String iscsi_ip_port=null;							//for iSCSI
	/**
	 * Unlike the other flags in this package it starts true, so a port whose setActive is never
	 * called reads as active.
	 */
	private boolean active = true;							//yes|no
	
	private static final String YES = "yes";
	
	public String getId()
	{
		return id;
	}
	
	protected void setId(String id)
	{
		this.id = id;
	}
	
	public String getScsiType()
	{
		return scsi_type;
	}
	
	public void setScsiType(String scsi_type)
	{
		this.scsi_type = scsi_type;
	}
	
	public String getTarget()
	{
		return target;
	}
	
	public void setTarget(String target)
	{
		this.target = target;
	}
	
	public String getTargetName()
	{
		return target_name;
	}
	
	public void setTargetName(String target_name)
	{
		this.target_name = target_name;
	}
	
	public String getFCWWPN()
	{
		return fc_wwpn;
	}
	
	public void setFCWWPN(String fc_wwpn)
	{
		this.fc_wwpn = fc_wwpn;
	}
	
	public String getISCSIIpAddr()
	{
		return iscsi_ip_addr;
	}
	
	public void setISCSIIpAddr(String iscsi_ip_addr)
	{
		this.iscsi_ip_addr = iscsi_ip_addr;
	}
	
	public String getISCSIIpPort()
	{
		return iscsi_ip_port;
	}
	
	public void setISCSIIpPort(String iscsi_ip_port)
	{
		this.iscsi_ip_port = iscsi_ip_port;
	}
	
	public boolean getActive()
	{
		return active;
	}
	
	public void setActive(String active)
	{
		// The constant comes first, so a null argument gives false instead of an exception; only
		// yes in any case gives true.
		this.active = YES.equalsIgnoreCase(active);
	}
}
