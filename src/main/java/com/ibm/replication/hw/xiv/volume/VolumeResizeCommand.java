/*
 * Builds the vol_resize command for a volume and a positive new size. getParameters always adds
 * the shrink_volume argument set to "yes", alongside the StandardOptions option, vol and size.
 */
package com.ibm.replication.hw.xiv.volume;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.commands.StandardOptions;

import java.util.ArrayList;
import java.util.Collection;

/**
 * <code>VolumeResizeCommand</code> changes the size of a volume, allowing it to shrink.
 *
 */
public class VolumeResizeCommand extends XIVCommand {

    private static final String NAME = "vol_resize";
    private static final String TAG_VOL = "vol";
    private static final String TAG_SIZE = "size";
    private static final String TAG_SHRINK_VOL = "shrink_volume";

    private String volumeName       = null;
    /**
     * The starting value of -1 is always replaced, because the constructor either stores a
     * positive size or throws.
     */
    private Long   newSize = -1L;

    /**
     * The size is a primitive long, so a caller passing a null Long fails during unboxing before
     * this body runs; zero or a negative size throws IllegalArgumentException.
     */
    public VolumeResizeCommand(String volumeName, long newSize)   {
        super(NAME);
        if (volumeName == null || "".equals(volumeName)) {
            throw new IllegalArgumentException("volumeName must not be null or empty");
        }
        if (newSize <= 0) {
            throw new IllegalArgumentException("newSize must not be less than or equal to zero");
        }

        this.volumeName = volumeName;
        this.newSize    = newSize;
    }

    /* (non-Javadoc)
     * @see com.ibm.replication.hw.xiv.XIVCommand#getParameters()
     */
    @Override
    public Collection<Option> getParameters() {
        // The order is the StandardOptions option, vol, size as text and shrink_volume with "yes";
        // for ("v1", 50) the size argument is "50".
        Collection<Option> parameters = new ArrayList<Option>();
        parameters.add(StandardOptions.confirmationOption());
        parameters.add(new NameValueArgument(TAG_VOL, volumeName));
        parameters.add(new NameValueArgument(TAG_SIZE, newSize.toString()));
        parameters.add(new NameValueArgument(TAG_SHRINK_VOL, "yes"));
        return parameters;
    }

}
