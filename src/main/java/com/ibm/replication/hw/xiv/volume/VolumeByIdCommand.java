/*
 * Sends vol_by_id with a single id parameter, then reuses VolumeListCommand to check and parse the
 * reply and keeps only the first volume.
 */
package com.ibm.replication.hw.xiv.volume;

import com.ibm.replication.hw.xiv.XIVException;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.commands.XMLCommand;
import com.ibm.replication.hw.xiv.io.Response;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * <code>VolumeByIdCommand</code> finds one volume by its unique id. The reply is read as vol_list's
 * is; null means no volume has that id.
 */
public class VolumeByIdCommand implements XMLCommand<Volume> {

    private static final String NAME   = "vol_by_id";
    private static final String TAG_ID = "id";

    /**
     * Set once in the constructor and read each time the parameters are built.
     */
    private String id = null;

    public VolumeByIdCommand(String id) {
        this.id = id;
    }

    @Override
    public String getCLIName() {
        return NAME;
    }

    @Override
    public Collection<Option> getParameters() {
        Collection<Option> parameters = new ArrayList<Option>();
        parameters.add(new NameValueArgument(TAG_ID, id));
        return parameters;
    }

    @Override
    public Volume processResponse(Response response) throws XIVException {
        Iterator<Volume> volumes = new VolumeListCommand().processResponse(response).iterator();
        // When the reply lists several volumes, only the first is returned; an empty list gives
        // null, and errors in the reply propagate from the list command.
        return volumes.hasNext() ? volumes.next() : null;
    }
}
