/*
 * Immutable record of the common fields of one event entry, each kept as the raw string from the
 * reply, plus the serial of the box it came from. Instances are created only by the nested
 * Builder, whose build rejects any null field, so every getter of a built instance returns
 * non-null. buildFrom fills the builder from an event element through ParseUtils, then calls
 * build.
 */
package com.ibm.replication.hw.xiv.event;

import com.ibm.replication.hw.xiv.utils.ParseUtils;

public class EventMetaData {
	/**
	 * Read through getNodeAttributeValue in buildFrom, unlike the other reply fields.
	 */
	private final String id;
	/**
	 * Kept as text; nothing here parses it to a number, so comparisons between indexes must
	 * convert first.
	 */
	private final String index;
	/**
	 * Matched by name against EventType in EventFactory to choose the parser.
	 */
	private final String code;
	private final String severity;
	/**
	 * Alerting and cleared stay as raw text, not booleans, so callers must interpret the string
	 * themselves.
	 */
	private final String alerting;
	private final String cleared;
	private final String node;
	private final String userEvent;
	private final String userName;
	private final String userUid;
	/**
	 * Raw timestamp text; nothing here parses it into a date.
	 */
	private final String timestamp;
	private final String description;
	private final String tshooting;
	/**
	 * Not read from the event element; it comes from the serial argument of buildFrom.
	 */
	private final String serialNumber;

	/**
	 * Private so every instance passes through the Builder's null checks.
	 */
	private EventMetaData(String id, String index, String code, String severity, String alerting,
		String cleared, String node, String userEvent, String userName,
		String userUid, String timestamp, String description,
		String tshooting, String serialNumber) 
	{
		this.id = id;
		this.index = index;
		this.code = code;
		this.severity = severity;
		this.alerting = alerting;
		this.cleared = cleared;
		this.node = node;
		this.userEvent = userEvent;
		this.userName = userName;
		this.userUid = userUid;
		this.timestamp = timestamp;
		this.description = description;
		this.tshooting = tshooting;
		this.serialNumber = serialNumber;
	}

	public String getId() {
		return this.id;
	}

	public String getIndex() {
		return this.index;
	}

	public String getCode() {
		return this.code;
	}

	public String getSeverity() {
		return this.severity;
	}

	public String getCleared() {
		return this.cleared;
	}

	public String getTimestamp() {
		return this.timestamp;
	}

	public String getDescription() {
		return this.description;
	}

	public String getTshooting() {
		return this.tshooting;
	}

	public String getUserEvent() {
		return this.userEvent;
	}

	public String getUserName() {
		return this.userName;
	}

	public String getUserUid() {
		return this.userUid;
	}

	public String getNode() {
		return this.node;
	}

	public String getAlerting() {
		return this.alerting;
	}
	
	/**
	 * Returns serialNumber; the getter name differs from the field name.
	 */
	public String getBoxSerialNumber(){
	  return this.serialNumber;
	}
	
	/**
	 * Collects field values and checks them only in build. Each setter overwrites any earlier
	 * value and returns the builder for chaining.
	 */
	public static class Builder {

		/*
		 * Some constants!
		 */
		private static final String TAG_MAX_EVENTS = "max_events";
		private static final String TAG_AFTER = "after";
		private static final String TAG_BEFORE = "before";
		private static final String TAG_MIN_SEVERITY = "min_severity";
		private static final String TAG_ALERTING = "alerting";
		private static final String TAG_CLEARED = "cleared";
		private static final String TAG_CODE = "code";
		private static final String TAG_OBJECTTYPE = "object_type";
		private static final String TAG_INTERNAL = "internal";
		private static final String TAG_BEG = "beg";
		private static final String TAG_END = "end";

		private static final String TAG_EVENT = "event";
		private static final String TAG_ID = "id";
		private static final String TAG_INDEX = "index";
		private static final String TAG_SEVERITY = "severity";
		private static final String TAG_NODE = "node";
		private static final String TAG_USER_EVENT = "user_event";
		private static final String TAG_USER_NAME = "user_name";
		private static final String TAG_USER_UID = "user_uid";
		private static final String TAG_DATA = "data";
		private static final String TAG_CLIENT_ADDRESS = "client_address";
		private static final String TAG_TIMESTAMP = "timestamp";
		private static final String TAG_DESCRIPTION = "description";
		private static final String TAG_TSHOOTING = "tshooting";

		/**
		 * All builder fields start null, and build requires every one of them to be set.
		 */
		private String id;
		private String index;
		private String code;
		private String severity;
		private String alerting;
		private String cleared;
		private String node;
		private String userEvent;
		private String userName;
		private String userUid;
		private String timestamp;
		private String description;
		private String tshooting;
		/**
		 * Set through boxSerial; it becomes serialNumber on the built record.
		 */
		private String serial;

		/**
		 * Setters accept null without complaint; a null is reported only when build runs.
		 */
		public Builder id(String value) {
			this.id = value;
			return this;

		}

		public Builder index(String value) {
			this.index = value;
			return this;

		}

		public Builder code(String value) {
			this.code = value;
			return this;

		}

		public Builder severity(String value) {
			this.severity = value;
			return this;

		}

		public Builder alerting(String value) {
			this.alerting = value;
			return this;
		}

		public Builder cleared(String value) {
			this.cleared = value;
			return this;
		}

		public Builder node(String value) {
			this.node = value;
			return this;
		}

		public Builder userEvent(String value) {
			this.userEvent = value;
			return this;
		}

		public Builder userName(String value) {
			this.userName = value;
			return this;
		}

		public Builder userUid(String value) {
			this.userUid = value;
			return this;
		}

		public Builder timestamp(String value) {
			this.timestamp = value;
			return this;

		}

		public Builder description(String value) {
			this.description = value;
			return this;
		}

		public Builder tshooting(String value) {
			this.tshooting = value;
			return this;
		}

		public Builder boxSerial(String serial) {
			this.serial = serial;
			return this;
		}

		/**
		 * Fields are checked in declaration order and only the first null is reported. For
		 * example, if both userName and timestamp are missing, the message names only userName.
		 * Empty strings pass.
		 */
		public EventMetaData build() {
			if (id == null)
				throw new IllegalArgumentException("id cannot be null");
			if (index == null)
				throw new IllegalArgumentException("index cannot be null");
			if (code == null)
				throw new IllegalArgumentException("code cannot be null");
			if (severity == null)
				throw new IllegalArgumentException("severity cannot be null");
			if (alerting == null)
				throw new IllegalArgumentException("alerting cannot be null");
			if (cleared == null)
				throw new IllegalArgumentException("cleared cannot be null");
			if (node == null)
				throw new IllegalArgumentException("node cannot be null");
			if (userEvent == null)
				throw new IllegalArgumentException("userEvent cannot be null");
			if (userName == null)
				throw new IllegalArgumentException("userName cannot be null");
			if (userUid == null)
				throw new IllegalArgumentException("userUid cannot be null");
			if (timestamp == null)
				throw new IllegalArgumentException("timestamp cannot be null");
			if (description == null)
				throw new IllegalArgumentException("description cannot be null");
			if (tshooting == null)
				throw new IllegalArgumentException("tshooting cannot be null");
			if (serial == null)
				throw new IllegalArgumentException("serial number cannot be null");
			
			// The arguments must follow the constructor's parameter order. All are Strings, so
			// swapping two would still compile and silently misfile values.
			return new EventMetaData(id, index, code, severity, alerting, cleared,
				node, userEvent, userName, userUid, timestamp, 
				description, tshooting, serial);

		}

		/**
		 * Overwrites every field of this builder, so reusing one builder for a second node leaves
		 * nothing from the first.
		 */
		public EventMetaData buildFrom(org.w3c.dom.Node node, String serial) {
			ParseUtils pu = new ParseUtils();
			// The id is the only value read through getNodeAttributeValue; every other field goes
			// through getElementTagValue with the key value.
			id(pu.getNodeAttributeValue(node, TAG_ID));
			index(pu.getElementTagValue(node, TAG_INDEX, "value"));
			severity(pu.getElementTagValue(node, TAG_SEVERITY,
				"value"));
			code(pu.getElementTagValue(node, TAG_CODE, "value"));
			alerting(pu.getElementTagValue(node, TAG_ALERTING,
				"value"));
			cleared(pu.getElementTagValue(node, TAG_CLEARED,
				"value"));
			node(pu.getElementTagValue(node, TAG_NODE, "value"));
			userEvent(pu.getElementTagValue(node, TAG_USER_EVENT,
				"value"));
			userName(pu.getElementTagValue(node, TAG_USER_NAME,
				"value"));
			userUid(pu.getElementTagValue(node, TAG_USER_UID,
				"value"));
			timestamp(pu.getElementTagValue(node, TAG_TIMESTAMP,
				"value"));
			description(pu.getElementTagValue(node, TAG_DESCRIPTION,
				"value"));
			tshooting(pu.getElementTagValue(node, TAG_TSHOOTING,
				"value"));
			// The serial comes from the argument, not from the XML, so every event parsed by one
			// command gets the same serial.
			boxSerial(serial);
			// If any lookup above returned null, build throws IllegalArgumentException naming that
			// field, and the whole node fails to parse.
			return build();
		}

	}

}
