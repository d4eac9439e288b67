/*
 * Part of the stand-in storage system (see StorageSystem): not the device, only enough of it for
 * the client to run against.
 */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The stand-in's objects, one generic store for every kind: each object is an element named after
 * its kind, with its id as an attribute and as an id field, and its fields as child elements whose
 * value attribute holds the value, as the client's parsers read them. The data file seeds it.
 */
class Store {

	final Document doc;
	private int nextId = 1000;
	private int nextName = 1;

	Store(Document data) {
		doc = data;
		for (Element object : children(doc.getDocumentElement(), null)) {
			if (!object.hasAttribute("id")) {
				setId(object, Integer.toString(nextId++));
			}
		}
	}

	/** The error of a command: its code and why. */
	static class Failure extends Exception {
		private static final long serialVersionUID = 1L;
		final String code;

		Failure(String code, String message) {
			super(message);
			this.code = code;
		}
	}

	static List<Element> children(Element parent, String name) {
		List<Element> elements = new ArrayList<Element>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && (name == null || name.equals(node.getNodeName()))) {
				elements.add((Element) node);
			}
		}
		return elements;
	}

	List<Element> all(String kind) {
		return children(doc.getDocumentElement(), kind);
	}

	static String get(Element object, String field) {
		List<Element> found = children(object, field);
		return found.isEmpty() ? null : found.get(0).getAttribute("value");
	}

	static Element set(Element object, String field, String value) {
		List<Element> found = children(object, field);
		Element element = found.isEmpty() ? (Element) object.appendChild(object.getOwnerDocument().createElement(field)) : found.get(0);
		element.setAttribute("value", value == null ? "" : value);
		return object;
	}

	/** Sets the field of every object listed. */
	static void setAll(List<Element> objects, String field, String value) {
		for (Element object : objects) {
			set(object, field, value);
		}
	}

	/** Sets the fields given as name, value pairs. */
	static Element set(Element object, String... fields) {
		for (int i = 0; i < fields.length; i += 2) {
			set(object, fields[i], fields[i + 1]);
		}
		return object;
	}

	private void setId(Element object, String id) {
		object.setAttribute("id", id);
		((Element) object.insertBefore(doc.createElement("id"), object.getFirstChild())).setAttribute("value", id);
	}

	/** The object of the kind whose field holds value, or null. */
	Element find(String kind, String field, String value) {
		for (Element object : all(kind)) {
			if (value != null && value.equals(get(object, field))) {
				return object;
			}
		}
		return null;
	}

	/** The object of the kind with that name, or the failure KIND_DOES_NOT_EXIST. */
	Element need(String kind, String name) throws Failure {
		Element object = find(kind, "name", name);
		if (object == null) {
			throw new Failure(kind.toUpperCase() + "_DOES_NOT_EXIST", kind + " '" + name + "' does not exist");
		}
		return object;
	}

	/** A new object of the kind with a name that no other of its kind has, and the given fields. */
	Element create(String kind, String name, String... fields) throws Failure {
		if (name == null || name.isEmpty() || find(kind, "name", name) != null) {
			throw new Failure(kind.toUpperCase() + "_NAME_EXISTS", kind + " '" + name + "' cannot be created");
		}
		Element object = add(kind, null);
		set(object, "name", name);
		return set(object, fields);
	}

	/** A new object of the kind with the id given, or the next free one. */
	Element add(String kind, String id) {
		Element object = doc.createElement(kind);
		setId(object, id == null ? Integer.toString(nextId++) : id);
		doc.getDocumentElement().appendChild(object);
		return object;
	}

	/** A name that no object has yet, made of the base and a number. */
	String newName(String base) {
		return base + "_" + String.format("%05d", nextName++);
	}

	/** A new object with the fields of the original, its own id and the new name. */
	Element copy(Element original, String name) throws Failure {
		Element copy = create(original.getNodeName(), name);
		for (Element field : children(original, null)) {
			if (!"id".equals(field.getNodeName()) && !"name".equals(field.getNodeName())) {
				copy.appendChild(field.cloneNode(true));
			}
		}
		return copy;
	}

	void rename(String kind, String name, String newName) throws Failure {
		Element object = need(kind, name);
		if (newName == null || newName.isEmpty() || find(kind, "name", newName) != null) {
			throw new Failure(kind.toUpperCase() + "_NAME_EXISTS", kind + " '" + newName + "' exists");
		}
		set(object, "name", newName);
	}

	static void remove(Element object) {
		object.getParentNode().removeChild(object);
	}

	/** The objects of the kind whose fields hold the arguments that filters maps to them. */
	List<Element> list(String kind, Map<String, String> arguments, String... filters) {
		List<Element> objects = new ArrayList<Element>();
		for (Element object : all(kind)) {
			boolean match = true;
			for (int i = 0; i < filters.length; i += 2) {
				String wanted = arguments.get(filters[i]);
				match &= wanted == null || wanted.equals(get(object, filters[i + 1]));
			}
			if (match) {
				objects.add(object);
			}
		}
		return objects;
	}

	/** Writes the element as the indented lines of a reply. */
	static void render(Element element, String indent, StringBuilder out) {
		out.append(indent).append('<').append(element.getNodeName());
		for (int i = 0; i < element.getAttributes().getLength(); i++) {
			Node attribute = element.getAttributes().item(i);
			out.append(' ').append(attribute.getNodeName()).append("=\"").append(escape(attribute.getNodeValue())).append('"');
		}
		List<Element> children = children(element, null);
		if (children.isEmpty()) {
			out.append("/>\n");
			return;
		}
		out.append(">\n");
		for (Element child : children) {
			render(child, indent + "  ", out);
		}
		out.append(indent).append("</").append(element.getNodeName()).append(">\n");
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
