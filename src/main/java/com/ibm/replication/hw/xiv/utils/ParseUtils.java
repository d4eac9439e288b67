/*
 * Holds the DOM helpers that read command replies. checkReturnValue turns the response's code
 * element into either a normal return or an exception. The lookups find elements by name and read
 * one attribute from them. The lookups return null rather than throw when an element or attribute
 * is missing, so callers such as Volume.fromNode simply leave such fields null. An instance has no
 * state, so callers create one wherever they need it.
 */
package com.ibm.replication.hw.xiv.utils;

import com.ibm.replication.hw.xiv.XIVCommandException;
import com.ibm.replication.hw.xiv.commands.XMLCommand;

import java.util.ArrayList;
import java.util.List;

import javax.security.auth.login.LoginException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads replies: the code of the response, and the fields of its elements. A field is an element
 * whose attribute, usually value, holds the value: <code>&lt;name value="v1"/&gt;</code>.
 */
public class ParseUtils {

	/**
	 * The code of a reply to a command sent with an unknown user or a wrong password.
	 */
	public static final String LOGIN_FAILED = "LOGIN_FAILED";

	private static final String TAG_CODE = "code";
	private static final String TAG_STATUS = "status_str";
	private static final String ATTR_VALUE = "value";

	/**
	 * Reads the code that the response element holds: SUCCESS passes, LOGIN_FAILED becomes a
	 * LoginException and any other code an XIVCommandException with that code and status_str.
	 */
	public void checkReturnValue(Document doc) throws XIVCommandException, LoginException {
		Element response = doc.getDocumentElement();
		// Only a direct child named code counts; a missing element or attribute gives null, which
		// does not equal SUCCESS and so falls through to the error path.
		String code = getNodeAttributeValue(getChildNode(TAG_CODE, response), ATTR_VALUE);
		if (XMLCommand.CMD_SUCCESS.equals(code)) {
			return;
		}
		// status_str is read only on failure; when it is absent, the exception carries null as its
		// text.
		String status = getNodeAttributeValue(getChildNode(TAG_STATUS, response), ATTR_VALUE);
		if (LOGIN_FAILED.equals(code)) {
			throw new LoginException(status);
		}
		throw new XIVCommandException(code, status);
	}

	/**
	 * The attribute of the first element named tag below node, or null when there is none.
	 */
	public String getElementTagValue(Node node, String tag, String attribute) {
		return getNodeAttributeValue(getNodeByName(tag, node), attribute);
	}

	/**
	 * The attribute of the node itself, or null when it has none.
	 */
	public String getNodeAttributeValue(Node node, String attribute) {
		if (!(node instanceof Element) || !((Element) node).hasAttribute(attribute)) {
			return null;
		}
		return ((Element) node).getAttribute(attribute);
	}

	/**
	 * The first element named name below node, searching its children before their own children.
	 */
	public Node getNodeByName(String name, Node node) {
		Node child = getChildNode(name, node);
		if (child == null && node instanceof Element) {
			// Falls back to a document-order search of all descendants, so a nested element is
			// used only when no direct child has that name; for example, in a volume element whose
			// pool child holds a name element, a lookup of name finds that nested one. A node that
			// is not an Element, such as a Document, gets no fallback.
			child = ((Element) node).getElementsByTagName(name).item(0);
		}
		return child;
	}

	/**
	 * The children of node named name, in document order.
	 */
	public Node[] getChildNodes(String name, Node node) {
		List<Node> children = new ArrayList<Node>();
		// Only direct children are examined; text and comment nodes have names that begin with #,
		// so they never match an element name.
		for (Node child : getNodeListAsArray(node.getChildNodes())) {
			if (name.equals(child.getNodeName())) {
				children.add(child);
			}
		}
		return children.toArray(new Node[children.size()]);
	}

	/**
	 * Copies the NodeList into an array of the same length, so the result no longer changes if the
	 * DOM under it changes.
	 */
	public static Node[] getNodeListAsArray(NodeList list) {
		Node[] nodes = new Node[list.getLength()];
		for (int i = 0; i < nodes.length; i++) {
			nodes[i] = list.item(i);
		}
		return nodes;
	}

	private Node getChildNode(String name, Node node) {
		Node[] children = getChildNodes(name, node);
		return children.length == 0 ? null : children[0];
	}
}
