/*
 * Builds a moved event from the child nodes of one event, reading a volume or consistency group
 * plus the original and new pool. The presence of a volume node decides whether the result
 * describes a moved volume or a moved consistency group.
 */
package com.ibm.replication.hw.xiv.event.parser;

import com.ibm.replication.hw.xiv.cg.ConsistencyGroup;
import com.ibm.replication.hw.xiv.event.ConsistencyGroupMovedEvent;
import com.ibm.replication.hw.xiv.event.Event;
import com.ibm.replication.hw.xiv.event.EventMetaData;
import com.ibm.replication.hw.xiv.event.VolumeMovedEvent;
import com.ibm.replication.hw.xiv.pool.Pool;
import com.ibm.replication.hw.xiv.utils.XIVLogger;
import com.ibm.replication.hw.xiv.volume.Volume;

import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Parser for a {@link VolumeMovedEvent} or {@link ConsistencyGroupMovedEvent}.
 */
public class MovedEventParser implements EventParser<Event> {

    private static final String METHOD = "parse";
    /**
     * orig_pool holds the pool the object came from, and pool the one it moved to.
     */
    private static final String ORIG_POOL = "orig_pool";
    private static final String POOL = "pool";

    @Override
    public Event parse(EventMetaData metaData, Node[] nodes) {
        ConsistencyGroup cg = null;
        Volume volume = null;
        Pool fromPool = null;
        Pool toPool = null;

        // The parser holds no change type or other state, so one instance serves every move event.
        // Absent pool nodes leave the matching pool null.
        for (Node node : nodes) {
            if (!(node instanceof Text)) {
                String nodeName = node.getNodeName();
                if ("volume".equals(nodeName)) {
                    volume = Volume.fromNode(node);
                } else if ("cg".equals(nodeName)) {
                    cg = ConsistencyGroup.fromNode(node);
                } else if (ORIG_POOL.equals(nodeName)) {
                    fromPool = Pool.fromNode(node);
                } else if (POOL.equals(nodeName)) {
                    toPool = Pool.fromNode(node);
                } else {
                    XIVLogger.warning(this, METHOD, "Unexpected node type: " + nodeName);
                }
            }
        }

        // a volume node means a volume was moved, otherwise a consistency group
        if (volume != null) {
            // When both a volume and a consistency group node appear, the volume wins and the
            // group is dropped.
            return new VolumeMovedEvent(metaData, volume, fromPool, toPool);
        } else {
            return new ConsistencyGroupMovedEvent(metaData, cg, fromPool, toPool);
        }
    }
}
