/*
 * Builds the snapshot_restore request from a source snapshot name, an optional target snapshot
 * name and a confirmation option from StandardOptions; the constructor validates the source name
 * and getParameters assembles the arguments on each call.
 */
package com.ibm.replication.hw.xiv.snapshot;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.commands.StandardOptions;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Restore snapshot
 */

public class SnapshotRestoreCommand extends XIVCommand {
    private static final String NAME = "snapshot_restore";
    private static final String TAG_SNAPSHOT = "snapshot";
    private static final String TAG_TARGET_SNAPSHOT = "target_snapshot";

    private String snapshotName = null;
    private String targetSnapshotName = null;


    /**
     * Only snapshotName is checked; targetSnapshotName may be null, which leaves the target
     * argument out.
     */
    public SnapshotRestoreCommand(String snapshotName, String targetSnapshotName) {
        super(NAME);
        if (snapshotName == null || "".equals(snapshotName)) {
            throw new IllegalArgumentException("snapshotName must not be null or empty");
        }
        this.snapshotName = snapshotName;
        this.targetSnapshotName = targetSnapshotName;
    }

    public Collection<Option> getParameters() {
        Collection<Option> parameters = new ArrayList<Option>();
        // The confirmation option is always placed first, ahead of the snapshot arguments.
        parameters.add(StandardOptions.confirmationOption());
        parameters.add(new NameValueArgument(TAG_SNAPSHOT, this.snapshotName));
        // This is a null test only, so an empty target string is still sent; for ("s1", null) the
        // list holds just the confirmation and snapshot=s1.
        if (this.targetSnapshotName != null)
            parameters.add(new NameValueArgument(TAG_TARGET_SNAPSHOT, this.targetSnapshotName));

        return parameters;
    }

}
