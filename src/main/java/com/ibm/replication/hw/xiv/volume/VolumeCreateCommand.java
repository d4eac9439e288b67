/*
 * Builds the vol_create command for a new volume from its name, pool and size, and the constructor
 * validates all three. getParameters then emits the vol, size and pool arguments, with the size
 * turned into text by Long.toString.
 */
package com.ibm.replication.hw.xiv.volume;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

/**
 * <code>VolumeCreateCommand</code> creates a volume of a given size in a pool.
 *
 */
public class VolumeCreateCommand extends XIVCommand {

    private static final String NAME = "vol_create";
    private static final String TAG_VOL  = "vol";
    private static final String TAG_SIZE = "size";
    private static final String TAG_POOL = "pool";

    private String  volumeName = null;
    private String  poolName   = null;
    /**
     * Kept as a boxed Long so that getParameters can call toString on it directly.
     */
    private Long    volumeSize;

    public VolumeCreateCommand(String volumeName, String poolName, Long volumeSize)  {
        super(NAME);
        if (volumeName == null || "".equals(volumeName)) {
            throw new IllegalArgumentException("volume must not be null or empty");
        }
        if (poolName == null || "".equals(poolName)) {
            throw new IllegalArgumentException("pool must not be null or empty");
        }
        // The Long is unboxed for this comparison, so a null size throws NullPointerException
        // here, while zero or any negative value throws IllegalArgumentException.
        if (volumeSize <= 0) {
            throw new IllegalArgumentException("volume size must not be zero or negative");
        }

        this.volumeName = volumeName;
        this.poolName   = poolName;
        this.volumeSize = volumeSize;
    }

    /* (non-Javadoc)
     * @see com.ibm.replication.hw.xiv.XIVCommand#getParameters()
     */
    @Override
    public Collection<Option> getParameters() {
        // No StandardOptions option is added here, unlike copy or delete. For ("v1","p1",100L) the
        // list holds vol with v1, size with "100" and pool with p1, in that order.
        Collection<Option> parameters = new ArrayList<Option>();
        parameters.add(new NameValueArgument(TAG_VOL, volumeName));
        parameters.add(new NameValueArgument(TAG_SIZE, volumeSize.toString()));
        parameters.add(new NameValueArgument(TAG_POOL, poolName));
        return parameters;
    }

}
