/*
 * Lists volumes with vol_list and turns each returned XML node into a Volume. The no-argument
 * constructor leaves the filter unset, so no arguments are sent. The two-argument constructor
 * picks at most one of the vol, pool or cg arguments by VolumeListSearchType. Parsing of each node
 * is delegated to Volume.fromNode.
 */
package com.ibm.replication.hw.xiv.volume;

import com.ibm.replication.hw.xiv.XIVBaseListCommand;
import com.ibm.replication.hw.xiv.XIVBaseListNodeIgnoredException;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

import org.w3c.dom.Node;

/**
 * <code>VolumeListCommand</code> lists volumes, optionally filtered by volume, pool or consistency group.
 *
 */
public class VolumeListCommand extends XIVBaseListCommand<Volume> {

    private static final String NAME = "vol_list";
    private static final String TAG_VOL  = "vol";
    private static final String TAG_CG   = "cg";
    private static final String TAG_POOL = "pool";

    /**
     * Both fields stay null when the no-argument constructor is used, and neither constructor
     * checks name.
     */
    private VolumeListSearchType type = null;
    private String               name = null;

    public VolumeListCommand() {
        super(NAME);
    }

    public VolumeListCommand(VolumeListSearchType type, String name) {
        super(NAME);
        this.type = type;
        this.name = name;
    }

    /* (non-Javadoc)
     * @see com.ibm.replication.hw.xiv.XIVBaseListCommand#getParameters()
     */
    @Override
    public Collection<Option> getParameters() {
        Collection<Option> parameters = new ArrayList<Option>();
        // Only the branch that matches the type adds an argument, and a null type matches none,
        // which leaves the list empty. For (POOL, "p1") the list holds one pool argument with p1.
        if (this.type == VolumeListSearchType.VOLUME) {
            parameters.add(new NameValueArgument(TAG_VOL, name));
        } else if (this.type == VolumeListSearchType.POOL) {
            parameters.add(new NameValueArgument(TAG_POOL, name));
        } else if (this.type == VolumeListSearchType.CG) {
            parameters.add(new NameValueArgument(TAG_CG, name));
        }
        return parameters;
    }

    /* (non-Javadoc)
     * @see com.ibm.replication.hw.xiv.XIVBaseListCommand#parseXMLNode(org.w3c.dom.Node)
     */
    @Override
    public Volume parseXMLNode(Node node) throws XIVBaseListNodeIgnoredException, Exception {
        // An IllegalArgumentException from Volume.fromNode is rethrown as
        // XIVBaseListNodeIgnoredException with the original exception as its cause; any other
        // exception passes through unchanged.
        try {
            return Volume.fromNode(node);
        } catch (IllegalArgumentException iae) {
            throw new XIVBaseListNodeIgnoredException(iae);
        }
    }

}
