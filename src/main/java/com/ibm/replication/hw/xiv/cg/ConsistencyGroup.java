/*
 * Holds the attributes of one consistency group as read from an XML reply. fromNode checks that
 * the node is named cg, builds the object with its id, then fills creator, creator category, name,
 * pool id, pool name and the mirrored flag from child tags through ParseUtils. The id can only be
 * set at construction; every other field also has a setter.
 */
package com.ibm.replication.hw.xiv.cg;

import com.ibm.replication.hw.xiv.utils.ParseUtils;

import org.w3c.dom.Node;

public class ConsistencyGroup {

	/**
	 * The node name fromNode requires; any other name is rejected before a field is read.
	 */
	public static final String TAG_CG = "cg";

	/**
	 * Child tag names read in fromNode, each looked up with "value" as the third argument.
	 */
	private static final String TAG_ID = "id";
	private static final String TAG_CREATOR = "creator";
	private static final String TAG_CREATOR_CAT = "creator_category";
	private static final String TAG_NAME = "name";
	private static final String TAG_POOL_ID = "pool_id";
	private static final String TAG_POOL_NAME = "pool";
	private static final String TAG_MIRRORED = "mirrored";

	/**
	 * Text fields start as null and the flag as false until a setter runs.
	 */
	private String id = null;
	private String name = null;
	private String creator = null;
	private String creator_category = null;
	private String pool_name = null;
	private String pool_id = null;
	private boolean mirrored = false;

	/**
	 * Compared case-insensitively in setMirrored.
	 */
	private static final String YES = "yes";

	public ConsistencyGroup(String id) {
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

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getCreatorCategory() {
		return creator_category;
	}

	public void setCreatorCategory(String creator_category) {
		this.creator_category = creator_category;
	}

	/**
	 * Returns the value filled from the pool_id tag; the text of the pool tag is kept apart and
	 * read through getPoolName.
	 */
	public String getPool() {
		return pool_id;
	}

	public void setPool(String pool) {
		this.pool_id = pool;
	}

	public String getPoolName() {
		return pool_name;
	}

	public void setPoolName(String pool_name) {
		this.pool_name = pool_name;
	}

	public boolean getMirrored() {
		return mirrored;
	}

	/**
	 * Turns text into a flag: "yes" or "YES" gives true, while "no", "" or null give false,
	 * because equalsIgnoreCase returns false for null.
	 */
	public void setMirrored(String mirrored) {
		this.mirrored = YES.equalsIgnoreCase(mirrored);
	}

	public static ConsistencyGroup fromNode(Node node) {

		// A wrong node name throws IllegalArgumentException; ConsistencyGroupListCommand catches
		// exactly this type.
		if (!TAG_CG.equals(node.getNodeName())) {
			throw new IllegalArgumentException(
					"Unexpected node type: " + node.getNodeName() + ", expected: " + TAG_CG);
		}

		ParseUtils pu = new ParseUtils();
		// The id is read first because the constructor is its only way in.
		ConsistencyGroup group = new ConsistencyGroup(pu.getElementTagValue(node, TAG_ID, "value"));
		group.setCreator(pu.getElementTagValue(node, TAG_CREATOR, "value"));
		group.setCreatorCategory(pu.getElementTagValue(node, TAG_CREATOR_CAT, "value"));
		group.setName(pu.getElementTagValue(node, TAG_NAME, "value"));
		group.setPool(pu.getElementTagValue(node, TAG_POOL_ID, "value"));
		group.setPoolName(pu.getElementTagValue(node, TAG_POOL_NAME, "value"));
		group.setMirrored(pu.getElementTagValue(node, TAG_MIRRORED, "value"));

		return group;
	}
}
