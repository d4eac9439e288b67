/*
 * Turns the child nodes of one consistency group event into an event object whose class depends on
 * the change type fixed at construction. parse first collects the consistency group, old name and
 * volume from the nodes. A switch on the change type then picks a renamed, member or plain
 * consistency group event.
 */
package com.ibm.replication.hw.xiv.event.parser;

import com.ibm.replication.hw.xiv.cg.ConsistencyGroup;
import com.ibm.replication.hw.xiv.event.ChangeType;
import com.ibm.replication.hw.xiv.event.ConsistencyGroupEvent;
import com.ibm.replication.hw.xiv.event.ConsistencyGroupMemberEvent;
import com.ibm.replication.hw.xiv.event.ConsistencyGroupRenamedEvent;
import com.ibm.replication.hw.xiv.event.EventMetaData;
import com.ibm.replication.hw.xiv.utils.XIVLogger;
import com.ibm.replication.hw.xiv.volume.Volume;

import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Parser for a {@link ConsistencyGroupEvent} or {@link ConsistencyGroupRenamedEvent}
 */
public class ConsistencyGroupEventParser implements EventParser<ConsistencyGroupEvent> {

    // the select event change type
    private final ChangeType changeType;

    /**
     * Instantiates the parser.
     * 
     * @param changeType
     */
    public ConsistencyGroupEventParser(ChangeType changeType) {
        // Kept for the life of the parser, so one instance builds events of a single change type.
        this.changeType = changeType;
    }

    @Override
    public ConsistencyGroupEvent parse(EventMetaData metaData, Node[] nodes) {
        final String METHOD = "parse";

        ConsistencyGroup cg = null;
        String oldName = null;
        Volume volume = null;

        // Text nodes are skipped. If a node name repeats, the later node overwrites the earlier
        // value, and unknown names are only logged.
        for (Node node : nodes) {
            if (!(node instanceof Text)) {
                String nodeName = node.getNodeName();
                if ("cg".equals(nodeName)) {
                    cg = ConsistencyGroup.fromNode(node);
                } else if (OldNameParser.NODE_NAME.equals(nodeName)) {
                    oldName = OldNameParser.getOldName(node);
                } else if ("volume".equals(nodeName)) {
                    volume = Volume.fromNode(node);
                } else {
                    XIVLogger.warning(this, METHOD, "Unexpected node type: " + nodeName);
                }
            }
        }

        // differentiate on event change type
        switch (changeType) {
            case RENAME:
                return new ConsistencyGroupRenamedEvent(metaData, cg, changeType, oldName);
            case CREATE:
            case DELETE:
                return new ConsistencyGroupEvent(metaData, cg, changeType);
            // Only these two types carry the member volume, which stays null when no volume node
            // was present.
            case ADD:
            case REMOVE:
                return new ConsistencyGroupMemberEvent(metaData, changeType, cg, volume);
        }

        // Change types not listed in the switch, such as MOVE, end up here as a plain consistency
        // group event.
        return new ConsistencyGroupEvent(metaData, cg, changeType);
    }

}
