package com.ibm.replication.hw.xiv.event.filters;

/**
 * Enum class representing the possible values for the object types for the Event filter.
 */

public enum ObjectType {
    /**
     * Lowercase names are sent verbatim by ObjectTypeEventFilter, so renaming a constant changes
     * the argument.
     */
    cons_group, destgroup, dest, dm, host, map, mirror, pool, rule, smsgw, smtpgw, target, volume,
    cluster, ip_interface, ldap_conf, meta_data_object, sync_schedule, user, user_group
}
