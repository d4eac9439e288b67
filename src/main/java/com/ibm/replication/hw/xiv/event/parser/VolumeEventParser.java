package com.ibm.replication.hw.xiv.event.parser;

import com.ibm.replication.hw.xiv.event.ChangeType;
import com.ibm.replication.hw.xiv.event.EventMetaData;
import com.ibm.replication.hw.xiv.event.VolumeEvent;
import com.ibm.replication.hw.xiv.utils.XIVLogger;
import com.ibm.replication.hw.xiv.volume.Volume;

import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Parses {@link Volume} specific portions of events for the
 * construction of {@link VolumeEvent}s.
 */
public class VolumeEventParser implements EventParser<VolumeEvent> {

    /**
     * Fixed per parser instance and stamped onto every event it builds.
     */
    private final ChangeType changeType;

    public VolumeEventParser(ChangeType changeType) {
        this.changeType = changeType;
    }

    /**
     * Parse high level event into a {@link VolumeEvent}. In order to parse the event
     * correctly, we look for the "volume" node inside an event. That node has all of the
     * information needed to construct it.
     */
    @Override
    public VolumeEvent parse(EventMetaData metaData, Node[] nodes) {
        final String METHOD = "parse";
        
        Volume volume = null;
        // Loop through the various node contents.
        for (Node node : nodes) {
            // Need to strip out the text, which make up a lot of the
            // nodes.
            if (!(node instanceof Text)) {
                String nodeName = node.getNodeName();
                
                // If several volume elements appear, the last one parsed wins.
                if ("volume".equals(nodeName)) {
                    volume = Volume.fromNode(node);
                } else {
                    // Unexpected elements are logged but do not stop parsing.
                    XIVLogger.warning(this, METHOD, "Unexpected node type: " + nodeName);
                }
            }
        }
        
        // Unlike TargetEventParser, an event is always built even when no volume element was
        // found, so the event may hold a null volume.
        return new VolumeEvent(metaData, volume, changeType);
    }

}
