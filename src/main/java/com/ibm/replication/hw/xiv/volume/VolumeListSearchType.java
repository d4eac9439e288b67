package com.ibm.replication.hw.xiv.volume;

/**
 * <code>VolumeListSearchType</code> selects the filter used when listing volumes.
 *
 */
public enum VolumeListSearchType {
    /**
     * Each constant maps to one filter tag in VolumeListCommand: vol, pool or cg.
     */
    VOLUME,
    POOL,
    CG
}
