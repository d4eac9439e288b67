package com.ibm.replication.hw.xiv.event.filters;

/**
 * Enum class representing the possible values for minimum severity of events for the Event filter.
 */

public enum MinSeverity {
    /**
     * Names are sent verbatim by MinSeverityEventFilter, so renaming a constant changes the
     * argument.
     */
    INFORMATIONAL, WARNING, MINOR, MAJOR, CRITICAL
}
