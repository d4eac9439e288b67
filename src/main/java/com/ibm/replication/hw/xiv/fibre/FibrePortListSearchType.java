package com.ibm.replication.hw.xiv.fibre;

/**
 * Provides search type for filtering the Fibre Channel port collection. Following types allowed:
 * 
 * <br/> <br/> MODULE <br/> FCPORT
 * 
 */
public enum FibrePortListSearchType {
	/**
	 * MODULE sends the "module" argument and FCPORT sends the "fcport" argument; see
	 * FibrePortListCommand.getParameters.
	 */
	MODULE,
	FCPORT
}
