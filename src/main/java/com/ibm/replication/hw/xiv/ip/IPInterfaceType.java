package com.ibm.replication.hw.xiv.ip;

/**
 * Enumeration of IPInterfaceType
 * @see com.ibm.replication.hw.xiv.ip.IPListCommand 
 */
public enum IPInterfaceType {
	/**
	 * Names must match the response's type values exactly, including case.
	 */
	Management,
	VPN,
	iSCSI,
	Unknown
}
