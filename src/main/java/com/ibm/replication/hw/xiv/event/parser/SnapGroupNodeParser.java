package com.ibm.replication.hw.xiv.event.parser;

import com.ibm.replication.hw.xiv.utils.ParseUtils;

import org.w3c.dom.Node;

/**
 * Provides static methods for parsing snapshot group related nodes of events.
 */
public class SnapGroupNodeParser {

    public static final String NODE_NAME = "cs_name";
    public static final String NODE_NEW_CS_NAME = "new_cs_name";
    public static final String NODE_NEW_NAME = "new_name";
    public static final String NODE_OLD_PRIORITY = "old_priority";
    public static final String NODE_NEW_PRIORITY = "new_priority";

    private static final String ATTR_VALUE = "value";

    /**
     * Parses Snapshot group name, which are stored in node names called
     * <code>cs_name</code>
     * 
     * @param node
     * @return Snapshot group name
     */
    public static String getSnapGroupName(Node node) {
        // The name is checked before the attribute is read, so a sibling node such as new_cs_name
        // throws here rather than having its value returned as the current group name.
        if (!NODE_NAME.equals(node.getNodeName())) {
            throw new IllegalArgumentException("Unexpected node name: " + node.getNodeName()
                    + " - expected: " + NODE_NAME);
        }

        ParseUtils pu = new ParseUtils();
        return pu.getNodeAttributeValue(node, ATTR_VALUE);
    }

    /**
     * Parses the new Snapshot group name, which is stored in a node called
     * <code>new_cs_name</code> or <code>new_name</code>.
     * 
     * @param node
     * @return Name of the snapshot group
     */
    public static String getNewSnapGroupName(Node node) {
        // Either name is accepted because both carry the new name in the same "value" attribute.
        // Any other node name throws.
        if (!NODE_NEW_CS_NAME.equals(node.getNodeName())
                && !NODE_NEW_NAME.equals(node.getNodeName())) {
            throw new IllegalArgumentException("Unexpected node name: " + node.getNodeName()
                    + " - expected: " + NODE_NEW_CS_NAME + " or " + NODE_NEW_NAME);
        }

        ParseUtils pu = new ParseUtils();
        return pu.getNodeAttributeValue(node, ATTR_VALUE);
    }

    /**
     * Parses the snapshot group deletion priority stored in an
     * <code>old_priority</code> or <code>new_priority</code> node.
     * 
     * @param node
     * @return The deletion priority value found in the node.
     * @throws IllegalArgumentException if no integer value can be parsed.
     */
    public static int getDeletionPriority(Node node) {
        // Either the old or the new priority node is accepted. Both are read the same way, so the
        // caller must track which one it passed.
        if (!NODE_OLD_PRIORITY.equals(node.getNodeName())
                && !NODE_NEW_PRIORITY.equals(node.getNodeName())) {
            throw new IllegalArgumentException("Unexpected node name: " + node.getNodeName()
                    + " - expected: " + NODE_OLD_PRIORITY + " or " + NODE_NEW_PRIORITY);
        }

        ParseUtils pu = new ParseUtils();
        String strVal = pu.getNodeAttributeValue(node, ATTR_VALUE);
        // Integer.parseInt rejects a null, empty or non-numeric string and anything outside the
        // int range, such as "2147483648". This is rethrown as IllegalArgumentException so callers
        // handle one exception type for both a wrong node and a bad value.
        try {
            return Integer.parseInt(strVal);
        } catch (NumberFormatException nfe) {
            throw new IllegalArgumentException("Node value was not an int. Received NumberFormatException "
                    + nfe.getMessage() + " for " + strVal);
        }
    }

}
