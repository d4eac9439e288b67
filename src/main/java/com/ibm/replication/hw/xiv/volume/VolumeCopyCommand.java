/*
 * Builds the vol_copy command from a source and a target volume name. The constructor rejects null
 * or empty names. getParameters turns the stored names into the argument list and places the
 * option from StandardOptions.confirmationOption() ahead of the two named arguments.
 */
package com.ibm.replication.hw.xiv.volume;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.commands.StandardOptions;

import java.util.ArrayList;
import java.util.Collection;

/**
 * <code>VolumeCopyCommand</code> copies the content of a source volume to a target volume.
 *
 */
public class VolumeCopyCommand extends XIVCommand {

    private static final String NAME = "vol_copy";
    private static final String TAG_VOL_SRC = "vol_src";
    private static final String TAG_VOL_TRG = "vol_trg";

    private String  sourceName = null;
    private String  targetName = null;

    /**
     * Both names are checked before they are stored, so a built instance always holds two
     * non-empty names; a null or empty name throws IllegalArgumentException.
     */
    public VolumeCopyCommand(String sourceName, String targetName)  {
        super(NAME);
        if (sourceName == null || "".equals(sourceName)) {
            throw new IllegalArgumentException("sourceName must not be null or empty");
        }
        if (targetName == null || "".equals(targetName)) {
            throw new IllegalArgumentException("targetName must not be null or empty");
        }

        this.sourceName = sourceName;
        this.targetName = targetName;
    }

    /* (non-Javadoc)
     * @see com.ibm.replication.hw.xiv.XIVCommand#getParameters()
     */
    @Override
    public Collection<Option> getParameters() {
        // A fresh list is built on each call in a fixed order: the StandardOptions option, then
        // vol_src, then vol_trg. For ("a","b") that gives vol_src with a and vol_trg with b.
        Collection<Option> parameters = new ArrayList<Option>();
        parameters.add(StandardOptions.confirmationOption());
        parameters.add(new NameValueArgument(TAG_VOL_SRC, sourceName));
        parameters.add(new NameValueArgument(TAG_VOL_TRG, targetName));
        return parameters;
    }

}
