/*
 * Implements VolumeService by building one command object per call and passing it to
 * executeCommand, which is inherited from BaseServicesImpl; the ConnectionPool goes to that base
 * class. List calls pass a VolumeListCommand and return its collection, getVolumeById returns a
 * single Volume, and the other calls return the result as a String. The command constructors check
 * the arguments, so bad names or sizes throw the unchecked IllegalArgumentException before
 * executeCommand is reached, rather than an XIVException.
 */
package com.ibm.replication.hw.xiv.volume;

import com.ibm.replication.hw.xiv.BaseServicesImpl;
import com.ibm.replication.hw.xiv.ConnectionPool;
import com.ibm.replication.hw.xiv.XIVException;

import java.util.Collection;

/**
 * <code>VolumeServiceImpl</code> implements {@link VolumeService} by executing the volume commands.
 *
 */
public class VolumeServiceImpl extends BaseServicesImpl implements VolumeService {

    /**
     * Constructor
     *
     * @param pool ConnectionPool to be used.
     */
    public VolumeServiceImpl(final ConnectionPool pool) {
        // The pool is only handed to BaseServicesImpl, and this class keeps no fields of its own.
        super(pool);
    }

    /* (non-Javadoc)
     * @see com.ibm.replication.hw.xiv.volume.VolumeService#getVolumes()
     */
    @Override
    public Collection<Volume> getVolumes() throws XIVException {
        // No filter type is set, so the list command sends no arguments and the call covers every
        // volume.
        return executeCommand(new VolumeListCommand());
    }

    /* (non-Javadoc)
     * @see com.ibm.replication.hw.xiv.volume.VolumeService#getVolumes(com.ibm.replication.hw.xiv.volume.VolumeListSearchType, java.lang.String)
     */
    @Override
    public Collection<Volume> getVolumes(VolumeListSearchType type, String name) throws XIVException {
        // A null type behaves like getVolumes(), and name is passed on without any check.
        return executeCommand(new VolumeListCommand(type, name));
    }

    /* (non-Javadoc)
     * @see com.ibm.replication.hw.xiv.volume.VolumeService#deleteVolume(java.lang.String)
     */
    @Override
    public String deleteVolume(String volumeName) throws XIVException {
        return executeCommand(new VolumeDeleteCommand(volumeName));
    }

    /* (non-Javadoc)
     * @see com.ibm.replication.hw.xiv.volume.VolumeService#createVolume(java.lang.String, java.lang.String, java.lang.Long)
     */
    @Override
    public String createVolume(String volumeName, String poolName, Long volumeSize) throws XIVException {
        // A null volumeSize throws NullPointerException inside the command constructor when it is
        // compared with zero.
        return executeCommand(new VolumeCreateCommand(volumeName, poolName, volumeSize));
    }

    /* (non-Javadoc)
     * @see com.ibm.replication.hw.xiv.volume.VolumeService#moveVolume(java.lang.String, java.lang.String)
     */
    @Override
    public String moveVolume(String volumeName, String poolName) throws XIVException {
        return executeCommand(new VolumeMoveCommand(volumeName, poolName));
    }

    /* (non-Javadoc)
     * @see com.ibm.replication.hw.xiv.volume.VolumeService#renameVolume(java.lang.String, java.lang.String)
     */
    @Override
    public String renameVolume(String volumeName, String newName) throws XIVException {
        return executeCommand(new VolumeRenameCommand(volumeName, newName));
    }

    /* (non-Javadoc)
     * @see com.ibm.replication.hw.xiv.volume.VolumeService#resizeVolume(java.lang.String, java.lang.Long)
     */
    @Override
    public String resizeVolume(String volumeName, Long newSize) throws XIVException {
        // newSize is unboxed to long for the command constructor, so null throws
        // NullPointerException and a value of zero or less throws IllegalArgumentException.
        return executeCommand(new VolumeResizeCommand(volumeName, newSize));
    }

    /* (non-Javadoc)
     * @see com.ibm.replication.hw.xiv.volume.VolumeService#lockVolume(java.lang.String)
     */
    @Override
    public String lockVolume(String volumeName) throws XIVException {
        // The lock command sends only vol, while the command behind unlockVolume also adds the
        // StandardOptions option.
        return executeCommand(new VolumeLockCommand(volumeName));
    }

    /* (non-Javadoc)
     * @see com.ibm.replication.hw.xiv.volume.VolumeService#unlockVolume(java.lang.String)
     */
    @Override
    public String unlockVolume(String volumeName) throws XIVException {
        return executeCommand(new VolumeUnlockCommand(volumeName));
    }

    /* (non-Javadoc)
     * @see com.ibm.replication.hw.xiv.volume.VolumeService#copyVolume(java.lang.String, java.lang.String)
     */
    @Override
    public String copyVolume(String sourceName, String targetName) throws XIVException {
        // Both names are checked by VolumeCopyCommand before executeCommand is called, so an empty
        // source or target never reaches it.
        return executeCommand(new VolumeCopyCommand(sourceName, targetName));
    }

    /* (non-Javadoc)
     * @see com.ibm.replication.hw.xiv.volume.VolumeService#formatVolume(java.lang.String)
     */
    @Override
    public String formatVolume(String volumeName) throws XIVException {
        return executeCommand(new VolumeFormatCommand(volumeName));
    }

    /* (non-Javadoc)
     * @see com.ibm.replication.hw.xiv.volume.VolumeService#getVolumeById(java.lang.String)
     */
    @Override
    public Volume getVolumeById(String id) throws XIVException {
        // Returns a Volume rather than a String, built through VolumeByIdCommand, and id is passed
        // through here unchanged.
        return executeCommand(new VolumeByIdCommand(id));
    }


}
