package com.ibm.replication.hw.xiv.fibre;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Command which allows the caller to reset a single Fibre Channel port.
 * It allows the caller to either reset just that port or reset the
 * Firmware associated with the port.
 * 
 */
public class FibrePortResetCommand extends XIVCommand {

    private static final String NAME = "fc_port_reset";
    private static final String TAG_FC_PORT = "fc_port";
    private static final String TAG_FIRMWARE_RESET = "firmware_reset";

    private static final String YES = "yes";

    private String componentId = null;
    private boolean firmwareReset = false;

    /**
     * This constructor takes the component ID of the port the caller
     * wants to reset and whether or not they want it to reset the Firmware
     * associated with the port as input.
     * 
     * @param componentId
     *            the id of the port you want to reset
     * @param firmwareReset
     *            whether or not to reset the firmware
     */
    public FibrePortResetCommand(String componentId, boolean firmwareReset) {
        // The validation below comes after super because the super call must be the constructor's
        // first statement.
        super(NAME);
        
        // Rejecting null or empty here means an fc_port argument with no value is never sent. A
        // whitespace-only id still passes.
        if (componentId == null || "".equals(componentId)) {
           throw new IllegalArgumentException("componentId must not be null or empty");
        }
        
        this.componentId = componentId;
        this.firmwareReset = firmwareReset;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Collection<Option> getParameters() {

        Collection<Option> parameters = new ArrayList<Option>();

        // The fc_port argument is always sent and always comes first.
        parameters.add(new NameValueArgument(TAG_FC_PORT, componentId));
        // firmware_reset is sent only when requested. False omits the argument entirely rather
        // than sending "no".
        if (firmwareReset) {
            parameters.add(new NameValueArgument(TAG_FIRMWARE_RESET, YES));
        }

        return parameters;
    }

}
