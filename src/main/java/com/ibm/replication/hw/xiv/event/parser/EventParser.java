package com.ibm.replication.hw.xiv.event.parser;

import com.ibm.replication.hw.xiv.event.Event;
import com.ibm.replication.hw.xiv.event.EventMetaData;

import org.w3c.dom.Node;

/**
 * <p>
 * This interface needs to be implemented by all parsers for {@link Event} instances on an XML {@link Node} tree.
 * </p>
 * <p>
 * The parser relies on DOM to read a part of the document to parse. The specified node is the root node for the event
 * and it is up to the implementation to extract any data from the children on the node.
 * </p>
 */
public interface EventParser<T extends Event> {

    /**
     * Retrieves an {@link Event} object, parsed from the node tree
     * 
     * @param eventMetaData the EventMetaData
     * @param nodes the children nodes to parse
     * 
     * @return the parsed Event object
     */
    public T parse(EventMetaData eventMetaData, Node[] nodes);

}
