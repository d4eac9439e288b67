package com.ibm.replication.hw.xiv.volume;

import com.ibm.replication.hw.xiv.XIVException;

import java.util.Collection;

/**
 * <code>VolumeService</code> provides the volume operations of the system.
 *
 */
public interface VolumeService {

    /**
     * Returns all volumes defined in the system
     *
     * @return All volumes defined in the system
     * @throws XIVException
     */
    public Collection<Volume> getVolumes() throws XIVException;

    /**
     * Returns all volumes defined in the system, filtered by the parameter type
     *
     * @param type Type of filter
     * @param name Name of the filter
     * @return All volumes defined in the system, filtered by parameter type
     * @throws XIVException
     */
    public Collection<Volume> getVolumes(VolumeListSearchType type, String name) throws XIVException;

    /**
     * Returns a volume found by its unique id
     *
     * @param id The unique id of a volume
     * @return A volume found by its unique id
     * @throws XIVException will be thrown when the command fails
     */
    public Volume getVolumeById(String id) throws XIVException;

    /**
     * Deletes the volume specified by the parameter volume
     *
     * @param volume  The name of the volume to be deleted
     *
     * @return The result string returned by the CLI
     *
     * @throws XIVException will be thrown when the deletion fails
     */
    public String deleteVolume(String volume) throws XIVException;

    /**
     * Creates a new volume with the specified name, on the specified pool and with the specified size
     *
     * @param volume  The name of the volume to be created.
     * @param pool    The name of the pool in which the volume should be created.
     * @param size    The size of the volume
     *
     * @return The result string returned by the CLI
     *
     * @throws XIVException will be thrown when the creation of the volume fails
     */
    public String createVolume(String volume, String pool, Long size) throws XIVException;

    /**
     * Moves a volume to a different pool
     *
     * @param volume    The name of the the volume to be moved
     * @param pool      The name of the pool to which the volume should be moved
     *
     * @return   The result string returned by the CLI
     *
     * @throws XIVException will be thrown when the move fails
     */
    public String moveVolume(String volume, String pool) throws XIVException;

    /**
     * Renames a volume
     *
     * @param volume    The old name of the volume
     * @param newName   The new name of the volume
     *
     * @return The result string returned by the CLI
     *
     * @throws XIVException will be thrown when the rename fails
     */
    public String renameVolume(String volume, String newName) throws XIVException;

    /**
     * Changes the volume size
     *
     * @param volume    The name of the volume to be resized
     * @param newSize   The new size of the volume
     *
     * @return The result string returned by the CLI
     *
     * @throws XIVException will be thrown when the resize fails
     */
    public String resizeVolume(String volume, Long newSize) throws XIVException;

    /**
     * Locks a volume
     *
     * @param volume The name of the volume
     *
     * @return The result string returned by the CLI
     *
     * @throws XIVException will be thrown when the lock fails
     */
    public String lockVolume(String volume) throws XIVException;

    /**
     * Unlocks a volume
     *
     * @param volume The name of the volume.
     *
     * @return The result string returned by the CLI
     *
     * @throws XIVException will be thrown when the unlock fails
     */
    public String unlockVolume(String volume) throws XIVException;

    /**
     * Creates a copy of the volume specified by sourceName
     *
     * @param sourceName    The name of the volume to be copied
     * @param targetName    The name of the target volume
     *
     * @return The result string returned by the CLI
     *
     * @throws XIVException will be thrown when the copy fails
     */
    public String copyVolume(String sourceName, String targetName) throws XIVException;

    /**
     * Formats a volume
     *
     * @param volume The name of the volume
     *
     * @return The result string returned by the CLI
     *
     * @throws XIVException will be thrown when the format fails
     */
    public String formatVolume(String volume) throws XIVException;
}
