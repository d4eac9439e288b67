package com.ibm.replication.hw.xiv.event.parser;

import com.ibm.replication.hw.xiv.utils.ParseUtils;

import org.w3c.dom.Node;

/**
 * Class for parsing {@code old_name} nodes.
 */
public class OldNameParser {

    /** The name of the node {@value} */
    public static final String NODE_NAME = "old_name";
    private static final String ATTR_VALUE = "value";

    /**
     * Extracts and returns the {@code value} attribute from the node. Throws an {@link IllegalArgumentException} if node
     * name mismatches.
     * 
     * @param node
     * 
     * @return the value attribute
     */
    public static String getOldName(Node node) {
        // Rejects any other element with IllegalArgumentException instead of reading its
        // attribute.
        if (!NODE_NAME.equals(node.getNodeName())) {
            throw new IllegalArgumentException("Unexpected node name: " + node.getNodeName() + ", expected: "
                    + NODE_NAME);
        }
        // A new ParseUtils per call; the method is static and keeps no state.
        ParseUtils parseUtils = new ParseUtils();
        return parseUtils.getNodeAttributeValue(node, ATTR_VALUE);
    }

}
