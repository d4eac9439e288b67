/*
 * Builds the vol_unlock command for one volume. The constructor checks that the name is non-null
 * and non-empty, and getParameters returns the option from StandardOptions.confirmationOption()
 * followed by the vol argument.
 */
package com.ibm.replication.hw.xiv.volume;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.commands.StandardOptions;

import java.util.ArrayList;
import java.util.Collection;

/**
 * <code>VolumeUnlockCommand</code> unlocks a volume.
 *
 */
public class VolumeUnlockCommand extends XIVCommand {

    private static final String NAME = "vol_unlock";
    private static final String TAG_VOL = "vol";

    private String volume           = null;

    /**
     * A null or empty name throws IllegalArgumentException after super(NAME), so the field is only
     * set for a valid name.
     */
    public VolumeUnlockCommand(String volume)  {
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
        // A new list is built on each call, with the StandardOptions option first and then vol,
        // unlike the lock command, which sends vol alone.
        Collection<Option> parameters = new ArrayList<Option>();
        parameters.add(StandardOptions.confirmationOption());
        parameters.add(new NameValueArgument(TAG_VOL, volume));
        return parameters;
    }

}
