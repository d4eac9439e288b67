/*
 * Builds the vol_rename command from the current and the new volume name. Both names are validated
 * in the constructor, and getParameters maps them to the vol and new_name arguments.
 */
package com.ibm.replication.hw.xiv.volume;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

/**
 * <code>VolumeRenameCommand</code> renames a volume.
 *
 */
public class VolumeRenameCommand extends XIVCommand {

    private static final String NAME = "vol_rename";
    private static final String TAG_VOL = "vol";
    private static final String TAG_NEW_NAME  = "new_name";

    private String  oldName = null;
    private String  newName = null;

    /**
     * The old name is checked before the new one, and either failure throws
     * IllegalArgumentException before any field is set.
     */
    public VolumeRenameCommand(String oldName, String newName)  {
        super(NAME);
        if (oldName == null || "".equals(oldName)) {
            throw new IllegalArgumentException("oldName must not be null or empty");
        }
        if (newName == null || "".equals(newName)) {
            throw new IllegalArgumentException("newName must not be null or empty");
        }

        this.oldName = oldName;
        this.newName = newName;
    }

    /* (non-Javadoc)
     * @see com.ibm.replication.hw.xiv.XIVCommand#getParameters()
     */
    @Override
    public Collection<Option> getParameters() {
        // The current name goes under vol and the new one under new_name; for ("old1","new1") the
        // list holds vol with old1, then new_name with new1.
        Collection<Option> parameters = new ArrayList<Option>();
        parameters.add(new NameValueArgument(TAG_VOL, oldName));
        parameters.add(new NameValueArgument(TAG_NEW_NAME, newName));
        return parameters;
    }

}
