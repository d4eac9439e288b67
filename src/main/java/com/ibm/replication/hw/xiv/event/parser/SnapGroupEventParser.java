/*
 * Builds a snapshot group event from the child nodes of one event, using the change type fixed at
 * construction to pick the event class. parse gathers the group name, new name, consistency group
 * and the old and new deletion priorities. A switch then hands each event class just the values it
 * needs.
 */
package com.ibm.replication.hw.xiv.event.parser;

import com.ibm.replication.hw.xiv.cg.ConsistencyGroup;
import com.ibm.replication.hw.xiv.event.ChangeType;
import com.ibm.replication.hw.xiv.event.EventMetaData;
import com.ibm.replication.hw.xiv.event.SnapGroupCreatedEvent;
import com.ibm.replication.hw.xiv.event.SnapGroupDeletionPriorityChangedEvent;
import com.ibm.replication.hw.xiv.event.SnapGroupDuplicatedEvent;
import com.ibm.replication.hw.xiv.event.SnapGroupEvent;
import com.ibm.replication.hw.xiv.event.SnapGroupRenameEvent;
import com.ibm.replication.hw.xiv.utils.XIVLogger;

import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Parser for a {@link SnapGroupEvent}.
 */
public class SnapGroupEventParser implements EventParser<SnapGroupEvent> {

    // the select event change type
    private final ChangeType changeType;

    /**
     * Instantiates the parser.
     * 
     * @param changeType
     */
    public SnapGroupEventParser(ChangeType changeType) {
        this.changeType = changeType;
    }

    @Override
    public SnapGroupEvent parse(EventMetaData metaData, Node[] nodes) {
        final String METHOD = "parse";

        ConsistencyGroup cg = null;
        String snapGroupName = null;
        String newSnapGroupName = null;
        // -1 marks a priority whose node was absent, so a priority-change event built without that
        // node reports -1 rather than a read value.
        int oldDeletionPriority = -1;
        int newDeletionPriority = -1;

        for (Node node : nodes) {
            if (!(node instanceof Text)) {
                String nodeName = node.getNodeName();
                if ("cg".equals(nodeName)) {
                    cg = ConsistencyGroup.fromNode(node);
                } else if ("cs_name".equals(nodeName)) {
                    snapGroupName = SnapGroupNodeParser.getSnapGroupName(node);
                } else if ("new_name".equals(nodeName)
                        || "new_cs_name".equals(nodeName)) {
                    // Both new_name and new_cs_name feed this one field, so if both appear the
                    // later one in node order wins.
                    newSnapGroupName = SnapGroupNodeParser.getNewSnapGroupName(node);
                } else if ("old_priority".equals(nodeName)) {
                    oldDeletionPriority = SnapGroupNodeParser.getDeletionPriority(node);
                } else if ("new_priority".equals(nodeName)) {
                    newDeletionPriority = SnapGroupNodeParser.getDeletionPriority(node);
                } else {
                    XIVLogger.warning(this, METHOD, "Unexpected node name: " + nodeName);
                }
            }
        }

        // differentiate on event change type
        switch (changeType) {
            // The consistency group is used only for creation; the other change types discard it.
            case CREATE:
                return new SnapGroupCreatedEvent(metaData, snapGroupName, cg);
            case DUPLICATE:
                return new SnapGroupDuplicatedEvent(metaData, snapGroupName, newSnapGroupName);
            case RENAME:
                return new SnapGroupRenameEvent(metaData, snapGroupName, newSnapGroupName);
            // RESTORE and any unlisted change type both produce a plain SnapGroupEvent carrying
            // only the group name.
            case RESTORE:
                return new SnapGroupEvent(metaData, changeType, snapGroupName);
            // The old and new priorities come from separate old_priority and new_priority nodes,
            // both read through the same helper.
            case CHANGE_PRIORITY:
                return new SnapGroupDeletionPriorityChangedEvent(metaData, snapGroupName, oldDeletionPriority,
                        newDeletionPriority);
            default:
                return new SnapGroupEvent(metaData, changeType, snapGroupName);
        }
    }
}
