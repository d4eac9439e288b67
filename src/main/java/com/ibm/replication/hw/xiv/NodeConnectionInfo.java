package com.ibm.replication.hw.xiv;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;

public class NodeConnectionInfo {
	
	public static final int NODE_ID_UNKNOWN = -1;
	private InetSocketAddress address;
	private String userName;
	/**
	 * Stays NODE_ID_UNKNOWN (-1) until setNodeId is called.
	 */
	private int id = NODE_ID_UNKNOWN;
	private ConnectionState connectionState = ConnectionState.Uninitialized;
	
	public NodeConnectionInfo(InetSocketAddress address, String userName) {
		this.address = address;
		this.userName = userName;
	}
	
	/**
	 * Tries three matches in turn: host name ignoring case, literal IP text, then any resolved
	 * address of hostname. A name that cannot be resolved gives false. This may block on DNS
	 * lookups.
	 */
	public boolean isNodeAddress(String hostname) {
		// if the hostname of the InetSocketAddress matches, just return true
		if(address.getHostName().equalsIgnoreCase(hostname))
			return true;
		
		// if the InetAddress of the hostname matches, just return true
		if(address.getAddress() != null) {
			if(address.getAddress().getHostAddress().equals(hostname))
				return true;
		}
		
		// if this is a host name, get all IP addresses for the hostname
		// and then see if that matches the InetAddress
		try {
			InetAddress[] addrs = InetAddress.getAllByName(hostname);
			
			for(InetAddress addr : addrs) {
				if(addr.equals(address.getAddress()))
					return true;
			}
			
		} catch (UnknownHostException e) { }
		
		return false;
	}
	
	public int getNodeId() {
		return id;
	}
	
	void setNodeId(int id) {
		this.id = id;
	}
	
	public ConnectionState getConnectionState() {
		return connectionState;
	}
	
	void setConnectionState(ConnectionState connectionState) {
		this.connectionState = connectionState;
	}
	
	public InetSocketAddress getAddress() {
		return address;
	}
	
	public String getUserName() {
		return userName;
	}
	
	@Override
	public String toString() {
		return getAddress() + " [" + getConnectionState() + ", " + getUserName() + "]";
	}
}
