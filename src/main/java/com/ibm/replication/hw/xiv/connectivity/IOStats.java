/*
 * Plain holder for one direction of I/O statistics: an operation count plus total, minimum and
 * maximum for bytes and for latency in milliseconds. Every value is kept as the raw string given,
 * without parsing or checking, and starts null.
 */
package com.ibm.replication.hw.xiv.connectivity;

public class IOStats
{
	/**
	 * Protected, so subclasses and classes in this package can read and write them without the
	 * setters.
	 */
	protected String count;
	protected String byte_count_total;
	protected String byte_count_min;
	protected String byte_count_max;
	protected String latency_msecs_total;
	protected String latency_msecs_min;
	protected String latency_msecs_max;
 
	public IOStats()
	{
	}
	
	public void setCount(String count) 
	{
		this.count= count;
	}

	public String getCount() 
	{
		return count;
	}

	public void setByteCountTotal(String total) 
	{
		byte_count_total= total;
	}

	public String getByteCountTotal() 
	{
		return byte_count_total;
	}

	public void setByteCountMin(String min) 
	{
		byte_count_min= min;
	}

	public String getByteCountMin() 
	{
		return byte_count_min;
	}
	
	public void setByteCountMax(String max) 
	{
		byte_count_max= max;
	}

	public String getByteCountMax() 
	{
		return byte_count_max;
	}

	public void setLatencyMsecsTotal(String total) 
	{
		latency_msecs_total= total;
	}

	public String getLatencyMsecsTotal() 
	{
		return latency_msecs_total;
	}

	public void setLatencyMsecsMin(String min) 
	{
		latency_msecs_min= min;
	}

	public String getLatencyMsecsMin() 
	{
		return latency_msecs_min;
	}
	
	public void setLatencyMsecsMax(String max) 
	{
		latency_msecs_max= max;
	}

	public String getLatencyMsecsMax() 
	{
		return latency_msecs_max;
	}
}
