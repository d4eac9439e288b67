package com.ibm.replication.hw.xiv.event;

import com.ibm.replication.hw.xiv.pool.Pool;
import com.ibm.replication.hw.xiv.volume.Volume;

/**
 * Class to encapsulate an Event for a Volume being moved to another Pool.
 */
public class VolumeMovedEvent extends VolumeEvent implements MovedEvent {

    // reference to a source Pool
    private Pool poolFrom = null;

    // reference to a target Pool
    private Pool poolTo = null;

    /**
     * Constructs a new VolumeMovedEvent with the given EventMetaData,
     * Volume, source and target Pool.
     * 
     * @param metaData EventMetaData
     * @param volume an XIV Volume
     * @param poolFrom a source XIV Pool
     * @param poolTo a target XIV Pool
     */
    public VolumeMovedEvent(EventMetaData metaData, Volume volume, Pool poolFrom, Pool poolTo) {
        // The change type is always MOVE; only the volume and the two pools vary per instance.
        super(metaData, volume, ChangeType.MOVE);
        this.poolFrom = poolFrom;
        this.poolTo = poolTo;
    }

    /**
     * Retrieves the source Pool.
     * 
     * @return a source XIV Pool
     */
    public Pool getFromPool() {
        return poolFrom;
    }

    /**
     * Retrieves the target Pool.
     * 
     * @return a target XIV Pool
     */
    public Pool getToPool() {
        return poolTo;
    }

    /**
     * Retrieves a text representation of this VolumeEvent. This has the form:<br>
     * 
     * Volume with name {@literal <volume_name>} has been moved from Storage Pool {@literal <pool_name1>} to
     * Pool {@literal <pool_name2>}
     * 
     * @return a String
     */
    public String toString() {
        // The volume is read through getVolume() because the field is private to VolumeEvent. A
        // null volume prints as <null>.
        String volumeName = (getVolume() != null) ? getVolume().getName() : "<null>";

        // Example: volume v1 moved from pool p1 to p2 gives "Volume with name v1 has been moved
        // from Storage Pool p1 to Pool p2".
        StringBuilder sb = new StringBuilder();
        sb.append("Volume with name ");
        sb.append(volumeName);
        sb.append(" has been moved from Storage Pool ");
        sb.append(poolFrom.getName());
        sb.append(" to Pool ");
        sb.append(poolTo.getName());
        return sb.toString();
    }

}
