package com.ibm.replication.hw.xiv.ip;

/**
 * Object representing an IP Interface
 */
public class IPInterface {

	/* ATTRIBUTES */
	private String name;
	/**
	 * There are no setters, so every field keeps the value given to the constructor.
	 */
	private IPInterfaceType type;
	private String ipAddress;
	private String netmask;
	private String gateway;	
	
	/* CONSTRUCTORS */
	
	/**
	 * Constructs a new IPInterface
	 * @param name The name of the interface.
	 * @param type The type of the interface.
	 */
	public IPInterface(String name, IPInterfaceType type) {
		// Address, netmask and gateway stay null here; the getters then return null and toString
		// prints them as "null".
		this(name, type, null, null, null);
	}
	
	/**
	 * Constructs a new IPInterface
	 * @param name The name of the interface.
	 * @param type The type of the interface.
	 * @param ipAddress The IP address of the interface.
	 * @param netmask The netmask for the interface.
	 * @param gateway The gateway for the interface.
	 */
	public IPInterface(String name, IPInterfaceType type, String ipAddress, String netmask, String gateway){
		this.name = name;
		this.type = type;
		this.ipAddress = ipAddress;
		this.netmask = netmask;
		this.gateway = gateway;
	}
	
	/* METHODS */
	
	/**
	 * Returns the name of the interface
	 * @return The name of the interface.
	 */
	public String getName(){
		return name;
	}
	
	/**
	 * Returns the type of the interface
	 * @return The type of the interface.
	 */
	public IPInterfaceType getType() {
		return type;
	}
	
	/**
	 * Returns the IP Address of the interface.
	 * @return The IP Address of the interface.
	 */
	public String getIPAddress() {
		return ipAddress;
	}

	/**
	 * Returns the network mask of the interface.
	 * @return The mask of the interface.
	 */	
	public String getMask() {
		return netmask;
	}

	/**
	 * Returns the gateway of the interface.
	 * @return The gateway of the interface.
	 */	
	public String getGateway() {
		return gateway;
	}

	/**
	 * Example output: "Name: x, Type: Management, Address: null, Mask: null, Gateway: null" for
	 * the short constructor.
	 */
	public String toString(){
		return "Name: " + getName() + ", Type: " + getType() + ", Address: " + getIPAddress() + ", Mask: " + getMask() + ", Gateway: " + getGateway();
	}
}
