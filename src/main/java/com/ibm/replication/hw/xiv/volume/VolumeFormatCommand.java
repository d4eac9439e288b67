/*
 * Builds the vol_format command for one volume. The constructor checks that the name is non-null
 * and non-empty, and getParameters sends the option from StandardOptions.confirmationOption()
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
 * <code>VolumeFormatCommand</code> formats a volume.
 *
 */
public class VolumeFormatCommand extends XIVCommand {

    private static final String NAME = "vol_format";
    private static final String TAG_VOL              = "vol";

    private String volumeName           = null;

    /**
     * A null or empty name throws IllegalArgumentException, so every built instance carries a
     * usable volumeName.
     */
    public VolumeFormatCommand(String volumeName)  {
        super(NAME);
        if (volumeName == null || "".equals(volumeName)) {
            throw new IllegalArgumentException("volumeName must not be null or empty");
        }

        this.volumeName = volumeName;
    }

    /* (non-Javadoc)
     * @see com.ibm.replication.hw.xiv.XIVCommand#getParameters()
     */
    @Override
    public Collection<Option> getParameters() {
        // The order is fixed: the StandardOptions option first, then vol with the stored name.
        Collection<Option> parameters = new ArrayList<Option>();
        parameters.add(StandardOptions.confirmationOption());
        parameters.add(new NameValueArgument(TAG_VOL, volumeName));
        return parameters;
    }

}
