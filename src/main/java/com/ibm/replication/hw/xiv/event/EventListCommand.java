/*
 * Describes the event_list query and parses its XML reply. A Builder collects optional filters and
 * the box serial. getParameters asks each filter for its option. parseXMLNode turns each event
 * element into metadata through EventMetaData.Builder, then hands the children of its data element
 * to EventFactory for type-specific parsing. Any node that is not an event raises
 * XIVBaseListNodeIgnoredException to mark it as ignored.
 */
package com.ibm.replication.hw.xiv.event;

import com.ibm.replication.hw.xiv.XIVBaseListCommand;
import com.ibm.replication.hw.xiv.XIVBaseListNodeIgnoredException;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.commands.XMLCommand;
import com.ibm.replication.hw.xiv.event.filters.AfterTimestampEventFilter;
import com.ibm.replication.hw.xiv.event.filters.AlertingEventFilter;
import com.ibm.replication.hw.xiv.event.filters.BeforeTimestampEventFilter;
import com.ibm.replication.hw.xiv.event.filters.BeginIndexEventFilter;
import com.ibm.replication.hw.xiv.event.filters.ClearedEventFilter;
import com.ibm.replication.hw.xiv.event.filters.CodeEventFilter;
import com.ibm.replication.hw.xiv.event.filters.EndIndexEventFilter;
import com.ibm.replication.hw.xiv.event.filters.InternalEventFilter;
import com.ibm.replication.hw.xiv.event.filters.MaxEventsEventFilter;
import com.ibm.replication.hw.xiv.event.filters.MinSeverity;
import com.ibm.replication.hw.xiv.event.filters.MinSeverityEventFilter;
import com.ibm.replication.hw.xiv.event.filters.ObjectType;
import com.ibm.replication.hw.xiv.event.filters.ObjectTypeEventFilter;
import com.ibm.replication.hw.xiv.utils.ParseUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class EventListCommand extends XIVBaseListCommand<Event> implements
		XMLCommand<Collection<Event>> {

	private static final String NAME = "event_list";

	private static final String TAG_CODE = "code";
	private static final String TAG_ALERTING = "alerting";
	private static final String TAG_CLEARED = "cleared";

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
	 * Builder for EventListCommand. Every filter is optional; only the ones
	 * that are set get applied.
	 */
	public static class Builder {
		
		/**
		 * Stays null unless boxSerial is called. parseXMLNode passes it to
		 * EventMetaData.Builder.buildFrom, whose build rejects a null serial, so without it every
		 * event element fails to parse with IllegalArgumentException.
		 */
		private String boxSerial;

		/**
		 * Filters are kept in the order their setters were called. Calling a setter twice adds a
		 * second filter instead of replacing the first.
		 */
		private List<EventFilter> filters;

		public Builder() {
			filters = new ArrayList<EventFilter>();
		}

		public Builder maxEvents(int maxEvents) {
			if (maxEvents <= 0)
				throw new IllegalArgumentException("maxEvents must be greater than zero");
			this.filters.add(new MaxEventsEventFilter(maxEvents));
			return this;
		}

		public Builder after(Date after) {
			if (after == null)
				throw new IllegalArgumentException("after must not be null");
			this.filters.add(new AfterTimestampEventFilter(after));
			return this;
		}

		public Builder before(Date before) {
			if (before == null)
				throw new IllegalArgumentException("before must not be null");
			this.filters.add(new BeforeTimestampEventFilter(before));
			return this;
		}

		/**
		 * Unlike after and before, this method does not check minSeverity for null; objectType
		 * below is handled the same way.
		 */
		public Builder minSeverity(MinSeverity minSeverity) {
			this.filters.add(new MinSeverityEventFilter(minSeverity));
			return this;
		}

		/**
		 * A filter is added for false as well as true, so each boolean setter always contributes a
		 * filter once called.
		 */
		public Builder alerting(boolean alerting) {
			this.filters.add(new AlertingEventFilter(alerting));
			return this;
		}

		public Builder cleared(boolean cleared) {
			this.filters.add(new ClearedEventFilter(cleared));
			return this;
		}

		public Builder code(String code) {
			if (code == null || "".equals(code))
				throw new IllegalArgumentException("code must not be null or empty");
			this.filters.add(new CodeEventFilter(code));
			return this;
		}

		public Builder objectType(ObjectType objectType) {
			this.filters.add(new ObjectTypeEventFilter(objectType));
			return this;
		}

		public Builder internal(boolean internal) {
			this.filters.add(new InternalEventFilter(internal));
			return this;
		}

		/**
		 * Only zero is rejected, so a negative index is accepted and passed to the filter as
		 * given.
		 */
		public Builder beginIndex(int beginIndex) {
			if (beginIndex == 0)
				throw new IllegalArgumentException("beginIndex must be greater than zero");
			this.filters.add(new BeginIndexEventFilter(beginIndex));
			return this;
		}

		public Builder endIndex(int endIndex) {
			// Same rule as beginIndex: only zero fails, negatives pass.
			if (endIndex == 0)
				throw new IllegalArgumentException("endIndex must be greater than zero");
			this.filters.add(new EndIndexEventFilter(endIndex));
			return this;
		}
		
		/**
		 * Unlike the filters, the serial is never sent as a parameter; it is attached to the
		 * metadata of each parsed event.
		 */
		public Builder boxSerial(String boxSerial) {
			if (boxSerial == null)
				throw new IllegalArgumentException("Box Serial must be a non null value");
			this.boxSerial = boxSerial;
			return this;
		}
		
		/**
		 * The command takes the builder's filter list itself rather than a copy, so setters called
		 * on the same builder after build still change this command's parameters.
		 */
		public EventListCommand build() {
			return new EventListCommand(this);
		}

	}

	private String boxSerial = null;
	
	private List<EventFilter> filters;

	private EventListCommand(Builder builder) {
		super(NAME);
		this.boxSerial = builder.boxSerial;
		// This is the same list object the builder holds; see Builder.build.
		this.filters = builder.filters;
	}

	/**
	 * Filters whose option is null are skipped. getNameValueArgument is called twice per filter,
	 * and the option added is the one from the second call.
	 */
	@Override
	public Collection<Option> getParameters() {
		Collection<Option> parameters = new ArrayList<Option>();
		for (EventFilter filter : this.filters) {
			if (filter.getNameValueArgument() != null)
				parameters.add(filter.getNameValueArgument());
		}
		return parameters;
	}

	@Override
	public Event parseXMLNode(org.w3c.dom.Node node)
		throws XIVBaseListNodeIgnoredException, Exception 
	{
		// Metadata is parsed before the data nodes because EventFactory chooses the type-specific
		// parser from the metadata code.
		if (node.getNodeName().equals(TAG_EVENT)) {
			// 1st parse meta-data
			EventMetaData metaData = new EventMetaData.Builder()
			.buildFrom(node, this.boxSerial);

			// -> then delegate type specific parsing
			ParseUtils pu = new ParseUtils();
			// Only the first data child is read, and the code indexes it without checking, so each
			// event element is expected to carry at least one data element.
			org.w3c.dom.Node dataNode = pu.getChildNodes(TAG_DATA, node)[0];
			// The data element's child nodes, as an array, are what the chosen parser reads its
			// type-specific fields from.
			org.w3c.dom.Node nodes[] = ParseUtils
			.getNodeListAsArray(dataNode.getChildNodes());
			return EventFactory.buildEvent(metaData, nodes);
		} 
		else throw new XIVBaseListNodeIgnoredException();
	}

}
