/*
 * Implements the fibre port operations by building a list or reset command and handing it to the
 * executeCommand inherited from BaseServicesImpl, which is given the ConnectionPool passed to the
 * constructor.
 */
package com.ibm.replication.hw.xiv.fibre;

import com.ibm.replication.hw.xiv.BaseServicesImpl;
import com.ibm.replication.hw.xiv.ConnectionPool;
import com.ibm.replication.hw.xiv.XIVException;

import java.util.Collection;

/**
 * This class implements the {@link FibreService} interface.
 */
public class FibreServiceImpl extends BaseServicesImpl implements FibreService {

    public FibreServiceImpl(ConnectionPool pool) {
        super(pool);
    }

    /** (non-Javadoc)
     * @see com.ibm.replication.hw.xiv.fibre.FibreService#getFibrePorts()
     */
    @Override
    public Collection<FibrePort> getFibrePorts() throws XIVException {
        return executeCommand(new FibrePortListCommand());
    }

    /**
     * (non-Javadoc) Execute the list command and return the results.
     * 
     * @see com.ibm.replication.hw.xiv.fibre.FibreService#getFibrePorts(FibrePortListSearchType, String)
     */
    @Override
    public Collection<FibrePort> getFibrePorts(FibrePortListSearchType type, String component) throws XIVException {
        // A null type adds no filter parameters to the command, so the call then returns the same
        // unfiltered listing as the no-argument form.
        return executeCommand(new FibrePortListCommand(type, component));
    }


    /** (non-Javadoc)
     * @see com.ibm.replication.hw.xiv.fibre.FibreService#resetFibrePort(String)
     */
    @Override
    public String resetFibrePort(String componentId) throws XIVException {
        // Passes false, so only the port is reset and no firmware_reset parameter is sent; a null
        // or empty componentId fails in the command constructor before anything is executed.
        return executeCommand(new FibrePortResetCommand(componentId,false));
    }

    /** (non-Javadoc)
     * @see com.ibm.replication.hw.xiv.fibre.FibreService#resetFibrePort(String, boolean)
     */
    @Override
    public String resetFibrePort(String componentId, boolean firmwareReset) throws XIVException {
        return executeCommand(new FibrePortResetCommand(componentId,firmwareReset));
    }
}
