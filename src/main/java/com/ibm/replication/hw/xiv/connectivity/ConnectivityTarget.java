/*
 * Mutable record of one connectivity link to a remote target: identifiers and port addresses,
 * yes/no flags stored as booleans, read and write I/O statistics, and the remote system's name,
 * version and serial. Only the id is set at construction; every other field starts null or false
 * until its setter is called. Times are kept as the raw text given.
 */
package com.ibm.replication.hw.xiv.connectivity;

public class ConnectivityTarget
{
	/**
	 * Fixed by the constructor; there is no setter for it.
	 */
	private String id=null;
	private String target_name=null;
	private String target_id=null;
	private String remote_port_address=null;
	private String local_fc_port=null;
	private String local_ip_port=null;
	private boolean active=false;							//yes|no
	private boolean up=false;								//yes|no
	private String io_stats_reset_time=null;
	private String io_stats_last_update_time=null;
	/**
	 * Reads and writes are held as two separate IOStats objects, both null until set.
	 */
	private IOStats io_stats_reads=null;
	private IOStats io_stats_writes=null;
	private String remoteSystemName = null;
	private String remoteSystemVersion = null;
	private String remoteSystemSerial = null;
	
	/**
	 * Compared ignoring case, so YES or Yes also count as true.
	 */
	private static final String YES = "yes";
	
	public ConnectivityTarget(String id)
	{
		this.id=id;
	}
	
	public String getId() 
	{
		return id;
	}
	
	public void setTargetName(String target_name) 
	{
		this.target_name = target_name;
	}

	public String getTargetName() 
	{
		return target_name;
	}

	public void setTargetID(String target_id) 
	{
		this.target_id = target_id;
	}

	public String getTargetID() 
	{
		return target_id;
	}
	
	public void setRemotePortAddress(String remote_port_address) 
	{
		this.remote_port_address = remote_port_address;
	}

	public String getRemotePortAddress() 
	{
		return remote_port_address;
	}

	public void setLocalFCPort(String local_fc_port) 
	{
		this.local_fc_port = local_fc_port;
	}

	public String getLocalFCPort() 
	{
		return local_fc_port;
	}

	public void setLocalIPPort(String local_ip_port) 
	{
		this.local_ip_port = local_ip_port;
	}

	public String getLocalIPPort() 
	{
		return local_ip_port;
	}

	public void setActive(String active) 
	{
		// Any text other than yes in any case, such as no or an empty string, gives false; a null
		// argument throws NullPointerException because the method is called on it.
		this.active = active.equalsIgnoreCase(YES);
	}

	public boolean isActive() 
	{
		return active;
	}

	public void setUp(String up) 
	{
		// Same rule as setActive: only yes, ignoring case, sets the flag, and null throws.
		this.up = up.equalsIgnoreCase(YES);
	}

	public boolean isUp() 
	{
		return up;
	}
	
	public void setIOStatsResetTime(String io_stats_reset_time) 
	{
		// Stored as given, with no parsing or format check.
		this.io_stats_reset_time = io_stats_reset_time;
	}

	public String getIOStatsResetTime() 
	{
		return io_stats_reset_time;
	}
	
	public void setIOStatsLastUpdateTime(String io_stats_last_update) 
	{
		this.io_stats_last_update_time = io_stats_last_update;
	}

	public String getIOStatsLastUpdateTime() 
	{
		return io_stats_last_update_time;
	}
	
	/**
	 * The object is stored by reference, so later changes to it show through this target.
	 */
	public void setIOStatsReads(IOStats io_stats_reads) 
	{
		this.io_stats_reads = io_stats_reads;
	}

	public IOStats getIOStatsReads() 
	{
		return io_stats_reads;
	}
	
	public void setIOStatsWrites(IOStats io_stats_writes) 
	{
		this.io_stats_writes = io_stats_writes;
	}

	public IOStats getIOStatsWrites() 
	{
		return io_stats_writes;
	}	
	/**
	 * @return the remoteSystemName
	 */
	public String getRemoteSystemName() {
		return remoteSystemName;
	}

	/**
	 * @param remoteSystemName the remoteSystemName to set
	 */
	public void setRemoteSystemName(String remoteSystemName) {
		this.remoteSystemName = remoteSystemName;
	}

	/**
	 * @return the remoteSystemVersion
	 */
	public String getRemoteSystemVersion() {
		return remoteSystemVersion;
	}

	/**
	 * @param remoteSystemVersion the remoteSystemVersion to set
	 */
	public void setRemoteSystemVersion(String remoteSystemVersion) {
		this.remoteSystemVersion = remoteSystemVersion;
	}

	/**
	 * @return the remoteSystemSerial
	 */
	public String getRemoteSystemSerial() {
		return remoteSystemSerial;
	}

	/**
	 * @param remoteSystemSerial the remoteSystemSerial to set
	 */
	public void setRemoteSystemSerial(String remoteSystemSerial) {
		this.remoteSystemSerial = remoteSystemSerial;
	}
}
