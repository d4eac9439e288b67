/*
 * Holds one volume's fields as read from a vol_list reply. fromNode checks the element's name,
 * takes the id from the element's own attribute, and reads each other field as the value attribute
 * of the first matching descendant. Values stay strings as the system sends them, except locked,
 * which becomes a boolean. Because the setters are public, a caller can also fill in a Volume by
 * hand.
 */
package com.ibm.replication.hw.xiv.volume;

import com.ibm.replication.hw.xiv.utils.ParseUtils;

import org.w3c.dom.Node;

/**
 * One volume as vol_list gives it. Fields stay null until fromNode fills them; the id is an
 * attribute of the volume element.
 */
public class Volume {

	public static final String TAG_VOLUME = "volume";

	private static final String TAG_ID = "id";
	private static final String TAG_NAME = "name";
	private static final String TAG_SIZE = "size";
	private static final String TAG_POOL = "pool";
	private static final String TAG_CG = "cg";
	private static final String TAG_LOCKED = "locked";
	private static final String TAG_CREATOR = "creator";

	private static final String YES = "yes";

	private String id = null;
	private String name = null;
	private String size = null;
	private String pool_name = null;
	private String cg_name = null;
	/**
	 * Defaults to false, and setLocked also yields false when the value is null or missing.
	 */
	private boolean locked = false;
	private String creator = null;

	public Volume(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The size as the system reports it, in GB.
	 */
	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getPoolName() {
		return pool_name;
	}

	public void setPoolName(String pool_name) {
		this.pool_name = pool_name;
	}

	/**
	 * The consistency group the volume belongs to, or null or empty when it is in none.
	 */
	public String getConsistencyGroupName() {
		return cg_name;
	}

	public void setConsistencyGroupName(String cg_name) {
		this.cg_name = cg_name;
	}

	public boolean isLocked() {
		return locked;
	}

	/**
	 * Only a case-insensitive "yes" gives true.
	 */
	public void setLocked(String locked) {
		// Calling equalsIgnoreCase on the constant accepts a null argument, so a missing locked
		// element gives false rather than an exception.
		this.locked = YES.equalsIgnoreCase(locked);
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	/**
	 * The node must be named exactly "volume"; any other node throws IllegalArgumentException,
	 * which VolumeListCommand relies on to skip it. A missing field stays null.
	 */
	public static Volume fromNode(Node node) {
		if (!TAG_VOLUME.equals(node.getNodeName())) {
			throw new IllegalArgumentException(
					"Unexpected node type: " + node.getNodeName() + ", expected: " + TAG_VOLUME);
		}

		ParseUtils pu = new ParseUtils();
		// The id is an attribute of the volume element itself, not a child element, so a volume
		// element without that attribute gets a null id.
		Volume volume = new Volume(pu.getNodeAttributeValue(node, TAG_ID));
		// Each lookup prefers a direct child and falls back to any descendant, so a nested element
		// of the same name can fill a field that is absent at the top level.
		volume.setName(pu.getElementTagValue(node, TAG_NAME, "value"));
		volume.setSize(pu.getElementTagValue(node, TAG_SIZE, "value"));
		volume.setPoolName(pu.getElementTagValue(node, TAG_POOL, "value"));
		volume.setConsistencyGroupName(pu.getElementTagValue(node, TAG_CG, "value"));
		volume.setLocked(pu.getElementTagValue(node, TAG_LOCKED, "value"));
		volume.setCreator(pu.getElementTagValue(node, TAG_CREATOR, "value"));

		return volume;
	}
}
