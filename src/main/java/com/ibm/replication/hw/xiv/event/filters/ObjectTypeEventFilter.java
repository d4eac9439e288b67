package com.ibm.replication.hw.xiv.event.filters;

import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.event.EventFilter;

/**
 * Class to encapsulate a filter for an Event. This will return only those events of a certain object type. Example:<br>
 * 
 * <code>object_type=volume</code>
 * 
 */
public class ObjectTypeEventFilter extends EventFilter {

    // tag
    private static final String TAG_OBJECTTYPE = "object_type";

    // object Type
    private ObjectType objectType = null;

    /**
     * Constructs a new ObjectTypeEventFilter.
     * 
     * @param objectType the object Type
     */
    public ObjectTypeEventFilter(ObjectType objectType) {
	// null is accepted and leaves the filter without an argument.
	this.objectType = objectType;
    }

    /**
     * Retrieves the object Type of this ObjectTypeEventFilter.
     * 
     * @return the object Type
     */
    public ObjectType getObjectType() {
	return objectType;
    }

    /**
     * Retrieves the "name = value" tag of this filter.
     * 
     * @return the {@link com.ibm.replication.hw.xiv.commands.NameValueArgument} tag
     */
    @Override
    public Option getNameValueArgument() {
	// null yields no argument. Otherwise the constant name is sent as written, so volume gives
	// object_type=volume.
	if (objectType != null) {
	    return new NameValueArgument(TAG_OBJECTTYPE, objectType.toString());
	} else
	    return null;
    }
}
