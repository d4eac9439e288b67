package com.ibm.replication.hw.xiv.fibre;

import com.ibm.replication.hw.xiv.XIVException;

import java.util.Collection;

/**
 * Provides service accessor methods on {@link FibrePort}
 * objects.
 */
public interface FibreService {

    /**
     * Retrieve the complete list of fibre channel ports for the system.
     * 
     * @return fibre channel port listing
     * @throws XIVException Errors resulting from running the list command and XML parsing.
     */
    public Collection<FibrePort> getFibrePorts() throws XIVException;
    
    /**
     * Retrieve the list of fibre channel ports for the system filtered by the provided arguments to the command.
     * 
     * @param type type of filter to apply
     * @param component name of the filter parameter
     * @return fibre channel port listing
     * @throws XIVException Errors resulting from running the list command and XML parsing.
     */
    public Collection<FibrePort> getFibrePorts(FibrePortListSearchType type, String component) throws XIVException;
    
    /**
     * Reset the Fiber Channel port associated with the componentId
     * passed to it.
     * 
     * @param componentId - The Fibre Channel port that will be reset
     * @throws XIVException Errors resulting from running the reset command.
     */
    public String resetFibrePort(String componentId) throws XIVException;

    /**
     * Reset the Fiber Channel port associated with the componentId
     * passed to it and reset FW if user specifies it.
     * 
     * @param componentId - The Fibre Channel port that will be reset
     * @param firmwareReset whether to reset the firmware on the port
     * @throws XIVException Errors resulting from running the reset command.
     */
    public String resetFibrePort(String componentId, boolean firmwareReset) throws XIVException;
}
