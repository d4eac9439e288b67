/*
 * Builds the vol_delete command for one named volume. The constructor rejects a null or empty
 * name, and getParameters returns the option from StandardOptions.confirmationOption() followed by
 * the vol argument.
 */
package com.ibm.replication.hw.xiv.volume;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.commands.StandardOptions;

import java.util.ArrayList;
import java.util.Collection;

/**
 * <code>VolumeDeleteCommand</code> deletes a volume.
 *
 */
public class VolumeDeleteCommand extends XIVCommand {

    private static final String NAME = "vol_delete";
    private static final String TAG_VOL = "vol";

    private String volume           = null;

    /**
     * The check runs after super(NAME), so an invalid name throws IllegalArgumentException before
     * the field is set and no usable instance is returned.
     */
    public VolumeDeleteCommand(String volume)  {
        super(NAME);
        if (volume == null || "".equals(volume)) {
            throw new IllegalArgumentException("volume must not be null or empty");
        }

        this.volume = volume;
    }

    /* (non-Javadoc)
     * @see com.ibm.replication.hw.xiv.XIVCommand#getParameters()
     */
    @Override
    public Collection<Option> getParameters() {
        // A new list is built on each call, holding the StandardOptions option and then vol.
        Collection<Option> parameters = new ArrayList<Option>();
        parameters.add(StandardOptions.confirmationOption());
        parameters.add(new NameValueArgument(TAG_VOL, volume));
        return parameters;
    }

}
