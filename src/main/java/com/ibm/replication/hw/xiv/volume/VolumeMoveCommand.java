/*
 * Builds the vol_move command from a volume name and a destination pool name. Both are checked in
 * the constructor and emitted as the vol and pool arguments.
 */
package com.ibm.replication.hw.xiv.volume;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

/**
 * <code>VolumeMoveCommand</code> moves a volume to another pool.
 *
 */
public class VolumeMoveCommand extends XIVCommand {

    private static final String NAME = "vol_move";
    private static final String TAG_VOL  = "vol";
    private static final String TAG_POOL = "pool";

    private String  volumeName = null;
    private String  poolName   = null;

    /**
     * Each name throws IllegalArgumentException when null or empty. The volume name is checked
     * first, so when both are bad the message names volumeName.
     */
    public VolumeMoveCommand(String volumeName, String poolName)  {
        super(NAME);
        if (volumeName == null || "".equals(volumeName)) {
            throw new IllegalArgumentException("volumeName must not be null or empty");
        }
        if (poolName == null || "".equals(poolName)) {
            throw new IllegalArgumentException("poolName must not be null or empty");
        }

        this.volumeName = volumeName;
        this.poolName   = poolName;
    }

    /* (non-Javadoc)
     * @see com.ibm.replication.hw.xiv.XIVCommand#getParameters()
     */
    @Override
    public Collection<Option> getParameters() {
        // The order is vol then pool, with no StandardOptions option; for ("v1","p2") that gives
        // vol with v1 and pool with p2.
        Collection<Option> parameters = new ArrayList<Option>();
        parameters.add(new NameValueArgument(TAG_VOL, volumeName));
        parameters.add(new NameValueArgument(TAG_POOL, poolName));
        return parameters;
    }

}
