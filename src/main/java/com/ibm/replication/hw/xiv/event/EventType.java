/*
 * Maps each kind of box event to the parser that builds its Event object, which is read through
 * getEventParser. Each constant holds one parser instance, created when the enum loads and shared
 * by every event of that kind. Most parsers are given the ChangeType they represent;
 * MovedEventParser and TargetEventParser take none.
 */
package com.ibm.replication.hw.xiv.event;

import com.ibm.replication.hw.xiv.event.parser.ConsistencyGroupEventParser;
import com.ibm.replication.hw.xiv.event.parser.EventParser;
import com.ibm.replication.hw.xiv.event.parser.MirrorEventParser;
import com.ibm.replication.hw.xiv.event.parser.MovedEventParser;
import com.ibm.replication.hw.xiv.event.parser.SnapGroupEventParser;
import com.ibm.replication.hw.xiv.event.parser.TargetEventParser;
import com.ibm.replication.hw.xiv.event.parser.VolumeEventParser;

/**
 * Event types of the box, each with the parser for its events.
 *
 */
public enum EventType
{

    // Consistency Group Events
    CONS_GROUP_CREATE(new ConsistencyGroupEventParser(ChangeType.CREATE)),
    CONS_GROUP_DELETE(new ConsistencyGroupEventParser(ChangeType.DELETE)),
    CONS_GROUP_RENAME(new ConsistencyGroupEventParser(ChangeType.RENAME)),
    /**
     * The group and volume move constants both use a MovedEventParser with no ChangeType, so
     * within this enum only the constant name tells them apart.
     */
    CONS_GROUP_MOVE(new MovedEventParser()),
    CONS_GROUP_ADD_VOLUME(new ConsistencyGroupEventParser(ChangeType.ADD)),
    CONS_GROUP_REMOVE_VOLUME(new ConsistencyGroupEventParser(ChangeType.REMOVE)),
    
    /**
     * Consistency-group snapshot events are parsed by SnapGroupEventParser, like the
     * snapshot-group events below, with CREATE and OVERWRITE.
     */
    CONS_GROUP_SNAPSHOTS_CREATE(new SnapGroupEventParser(ChangeType.CREATE)),
    CONS_GROUP_SNAPSHOTS_OVERWRITE(new SnapGroupEventParser(ChangeType.OVERWRITE)),
    // Snapshot Group Events
    SNAPSHOT_GROUP_RESTORE(new SnapGroupEventParser(ChangeType.RESTORE)),
    SNAPSHOT_GROUP_DUPLICATE(new SnapGroupEventParser(ChangeType.DUPLICATE)),
    SNAPSHOT_GROUP_RENAME(new SnapGroupEventParser(ChangeType.RENAME)),
    SNAPSHOT_GROUP_DELETE(new SnapGroupEventParser(ChangeType.DELETE)),
    SNAPSHOT_GROUP_CHANGE_PRIORITY(new SnapGroupEventParser(ChangeType.CHANGE_PRIORITY)),
    SNAPSHOT_GROUP_LOCK(new SnapGroupEventParser(ChangeType.LOCK)),
    SNAPSHOT_GROUP_UNLOCK(new SnapGroupEventParser(ChangeType.UNLOCK)),
    /**
     * Gets the same ChangeType.DELETE as SNAPSHOT_GROUP_DELETE, so both deletions are parsed
     * alike.
     */
    SNAPSHOT_GROUP_DELETED_DUE_TO_POOL_EXHAUSTION(new SnapGroupEventParser(ChangeType.DELETE)),
    
    SNAPSHOT_GROUP_DISBAND(new SnapGroupEventParser(ChangeType.DISBAND)),
    // Volume Events
    VOLUME_CREATE(new VolumeEventParser(ChangeType.CREATE)),
    VOLUME_DELETE(new VolumeEventParser(ChangeType.DELETE)),
    VOLUME_MOVE(new MovedEventParser()),
    // Mirror Events
    MIRROR_ACTIVATE(new MirrorEventParser(ChangeType.ACTIVATED)),
    MIRROR_CREATE(new MirrorEventParser(ChangeType.CREATE)),
    MIRROR_DEACTIVATE(new MirrorEventParser(ChangeType.DEACTIVATED)),
    MIRROR_DELETE(new MirrorEventParser(ChangeType.DELETE)),
    MIRROR_SYNC_STARTED(new MirrorEventParser(ChangeType.SYNC_STARTED)),
    MIRROR_SYNC_ENDED(new MirrorEventParser(ChangeType.SYNC_ENDED)),
    MIRROR_RPO_OK(new MirrorEventParser(ChangeType.RPO_OK)),
    MIRROR_RPO_LAGGING(new MirrorEventParser(ChangeType.RPO_LAGGING)),
    /**
     * Switch and reverse role changes each get their own ChangeType, so a consumer can tell a
     * switch from a reverse and see the direction.
     */
    MIRROR_SWITCH_ROLES_TO_SLAVE(new MirrorEventParser(ChangeType.ROLES_TO_SLAVE)),
    MIRROR_SWITCH_ROLES_TO_MASTER(new MirrorEventParser(ChangeType.ROLES_TO_MASTER)),
    MIRROR_REVERSE_ROLE_TO_MASTER(new MirrorEventParser(ChangeType.REVERSE_ROLES_TO_MASTER)),
    MIRROR_REVERSE_ROLE_TO_SLAVE(new MirrorEventParser(ChangeType.REVERSE_ROLES_TO_SLAVE)),
    // Target Events
    TARGET_CONNECTION_ESTABLISHED(new TargetEventParser()),
    /**
     * Uses the same parser class as the constant above, again with no ChangeType.
     */
    TARGET_DISCONNECTED(new TargetEventParser());
    
    /**
     * Assigned once per constant by the constructor.
     */
    EventParser<? extends Event> parser;
    
    EventType(EventParser<? extends Event> parser)
    {
        this.parser = parser;
    }
    
    public EventParser<? extends Event> getEventParser()
    {
        return parser;
    }
    
}
