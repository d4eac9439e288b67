package com.ibm.replication.hw.xiv.event;

import com.ibm.replication.hw.xiv.volume.Volume;

/**
 * Class to encapsulate an Event for a Volume.
 */
public class VolumeEvent extends Event {

    // reference to a Volume
    private final Volume volume;

    // change type
    private final ChangeType type;

    /**
     * Constructs a new VolumeEvent with the given EventMetaData, Volume and ChangeType.
     * 
     * @param metaData EventMetaData
     * @param volume an XIV Volume
     * @param type the ChangeType
     */
    public VolumeEvent(EventMetaData metaData, Volume volume, ChangeType type) {
        // No argument is checked; volume and type may be null and are stored as given.
        super(metaData);
        this.volume = volume;
        this.type = type;
    }

    /**
     * Retrieves the Volume that is involved in the event.
     * 
     * @return an XIV Volume
     */
    public Volume getVolume() {
        return volume;
    }

    /**
     * Returns the ChangeType.
     * 
     * @return the ChangeType
     */
    public ChangeType getChangeType() {
        return type;
    }

    /**
     * Retrieves a text representation of this VolumeEvent. This has the form:<br>
     * 
     * Volume event for {@literal <change_type>} on volume {@literal <volume_name>}
     * 
     * @return a String
     */
    public String toString() {
        // A null volume prints as <null>, and a null type prints as null through string
        // concatenation.
        String volumeName = (volume != null) ? volume.getName() : "<null>";
        return "Volume event for " + type + " on volume " + volumeName;
    }

}
