/*
 * Builds a mirror event from the child nodes of one event, choosing its subclass by the change
 * type given at construction. parse keeps the status read from the last mirror or assoc node. It
 * then maps creation, deletion, sync, RPO and role-switch change types to their event classes, and
 * any other type gets a base MirrorEvent.
 */
package com.ibm.replication.hw.xiv.event.parser;

import com.ibm.replication.hw.xiv.XIVCommandException;
import com.ibm.replication.hw.xiv.event.ChangeType;
import com.ibm.replication.hw.xiv.event.EventMetaData;
import com.ibm.replication.hw.xiv.event.MirrorCreatedEvent;
import com.ibm.replication.hw.xiv.event.MirrorDeletedEvent;
import com.ibm.replication.hw.xiv.event.MirrorEvent;
import com.ibm.replication.hw.xiv.event.MirrorSwitchEvent;
import com.ibm.replication.hw.xiv.event.MirrorSyncEvent;
import com.ibm.replication.hw.xiv.mirroring.MirrorStatus;
import com.ibm.replication.hw.xiv.utils.XIVLogger;

import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Parser for a Mirror Event
 */
public class MirrorEventParser implements EventParser<MirrorEvent> {

    // the specific event change type
    private final ChangeType changeType;

    /**
     * Instantiates the parser.
     * 
     * @param changeType the specific event change type
     */
    public MirrorEventParser(ChangeType changeType) {
        this.changeType = changeType;
    }

    @Override
    public MirrorEvent parse(EventMetaData metaData, Node[] nodes) {
        final String METHOD = "parse";
        MirrorStatus mirrorStatus = null;

        // Only mirror and assoc nodes are read; other element nodes are ignored without a warning,
        // unlike in the other event parsers here.
        for (Node node : nodes) {
            if (!(node instanceof Text)) {
                String nodeName = node.getNodeName();
                if ("mirror".equals(nodeName) || "assoc".equals(nodeName)) {
                    try {
                        mirrorStatus = MirrorStatus.fromNode(node);
                    } catch (XIVCommandException e) {
                        XIVLogger.exception(this, METHOD, e);
                    }
                }
            }
        }

        MirrorEvent result;

        // differentiate on event change type
        switch (changeType) {
            case CREATE:
                result = new MirrorCreatedEvent(metaData, mirrorStatus);
                break;
            case DELETE:
                result = new MirrorDeletedEvent(metaData, mirrorStatus);
                break;
            case SYNC_STARTED:
            case SYNC_ENDED:
                result = new MirrorSyncEvent(metaData, changeType, mirrorStatus);
                break;
            // RPO changes have no subclass of their own and share the base class with the default
            // branch.
            case RPO_OK:
            case RPO_LAGGING:
                result = new MirrorEvent(metaData, changeType, mirrorStatus);
                break;
            // All four role changes, reversed or not, become a MirrorSwitchEvent that keeps the
            // exact change type.
            case REVERSE_ROLES_TO_SLAVE:
            case REVERSE_ROLES_TO_MASTER:
            case ROLES_TO_SLAVE:
            case ROLES_TO_MASTER:
                result = new MirrorSwitchEvent(metaData, changeType, mirrorStatus);
                break;
            default:
                result = new MirrorEvent(metaData, changeType, mirrorStatus);
                break;
        }
        return result;
    }
}
