package com.ibm.replication.hw.xiv.event.parser;

import com.ibm.replication.hw.xiv.connectivity.Target;
import com.ibm.replication.hw.xiv.connectivity.TargetListCommand;
import com.ibm.replication.hw.xiv.event.EventMetaData;
import com.ibm.replication.hw.xiv.event.TargetConnectivityEvent;
import com.ibm.replication.hw.xiv.utils.XIVLogger;

import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Parses {@link Target} specific portions of events for the
 * construction of {@link TargetConnectivityEvent}s.
 */
public class TargetEventParser implements EventParser<TargetConnectivityEvent> {

    public TargetEventParser() {
    }

    /**
     * Parse high level event into a {@link TargetConnectivityEvent}. In order to parse the
     * event correctly, we look for the "target" node inside an event. That node has all of
     * the information needed to construct it.
     */
    @Override
    public TargetConnectivityEvent parse(EventMetaData metaData, Node[] nodes) {
        final String METHOD = "parse";
        
        // Stays null unless a "target" element is found among the nodes.
        Target target = null;
        // Loop through the various node contents.
        for (Node node : nodes) {
            // Need to strip out the text, which make up a lot of the
            // nodes.
            if (!(node instanceof Text)) {
                String nodeName = node.getNodeName();
                
                // Element names other than "target" are skipped without a warning. If several
                // target elements appear, the last one parsed wins.
                if ("target".equals(nodeName)) {
                    target = TargetListCommand.parseTargetNode(node);
                }
            }
            
        }
        
        // Null is returned instead of an event when no target element was seen or the last one
        // parsed to null, so callers must handle a null result.
        if (target == null) {
            XIVLogger.warning(this, METHOD, "Could not parse target tag!");
            
            return null;
        }
        
        return new TargetConnectivityEvent(metaData, target);
    }

}
