/*
 * Issues target_connectivity_list, optionally filtered to one target, and turns each
 * target_connectivity element of the XML reply into a ConnectivityTarget. getParameters supplies
 * the optional filter argument. parseXMLNode handles one node at a time: it maps the scalar child
 * tags onto the result, reads the optional io_stats block, and hands its reads and writes
 * sub-blocks to parseIOStats. Nodes with any other name are refused through
 * XIVBaseListNodeIgnoredException.
 */
package com.ibm.replication.hw.xiv.connectivity;

import com.ibm.replication.hw.xiv.XIVBaseListCommand;
import com.ibm.replication.hw.xiv.XIVBaseListNodeIgnoredException;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.commands.XMLCommand;
import com.ibm.replication.hw.xiv.utils.ParseUtils;

import java.util.ArrayList;
import java.util.Collection;

import org.w3c.dom.Node;

public class TargetConnectivityListCommand extends XIVBaseListCommand<ConnectivityTarget>
    implements XMLCommand<Collection<ConnectivityTarget>> {

    /**
     * Command name sent to the base class; the remaining TAG_ constants are the element names read
     * from the XML reply, apart from TAG_TARGET, which is the filter argument.
     */
    private static final String NAME = "target_connectivity_list";
    private static final String TAG_TARGET = "target";
    private static final String TAG_TARGET_CONNECTIVITY = "target_connectivity";
    private static final String TAG_ID = "id";
    private static final String TAG_TARGET_NAME = "target_name";
    private static final String TAG_TARGET_ID = "target_id";
    private static final String TAG_REMOTE_PORT_ADDRESS = "remote_port_address";
    private static final String TAG_LOCAL_FC_PORT = "local_fc_port";
    private static final String TAG_LOCAL_IP_PORT = "local_ip_port";
    private static final String TAG_ACTIVE = "active";
    private static final String TAG_UP = "up";
    private static final String TAG_IO_STATS = "io_stats";
    private static final String TAG_RESET_TIME = "reset_time";
    private static final String TAG_LAST_UPDATE_TIME = "last_update_time";
    private static final String TAG_READS = "reads";
    private static final String TAG_WRITES = "writes";
    private static final String TAG_COUNT = "count";
    private static final String TAG_BYTE_COUNT = "byte_count";
    private static final String TAG_LATENCY_MSECS = "latency_msecs";
    private static final String TAG_TOTAL = "total";
    private static final String TAG_MIN = "min";
    private static final String TAG_MAX = "max";
    private static final String TAG_INFO = "info";
    private static final String TAG_VERSION = "version";
    private static final String TAG_SYSTEM_NAME = "system_name";
    private static final String TAG_SYSTEM_SERIAL = "system_serial";
    /**
     * Optional filter; null, whether by the no-argument constructor or by passing null, means no
     * target argument is sent.
     */
    private String target = null;

    public TargetConnectivityListCommand() {
        super(NAME);
    }

    public TargetConnectivityListCommand(final String target) {
        super(NAME);
        this.target = target;
    }

    @Override
    public Collection<Option> getParameters() {
        // Returns an empty list when no filter is set, and otherwise a single target=<name>
        // argument.
        final Collection<Option> parameters = new ArrayList<Option>();
        if (target != null) {
            parameters.add(new NameValueArgument(TAG_TARGET, target));
        }
        return parameters;
    }

    @Override
    protected ConnectivityTarget parseXMLNode(final Node node)
          throws XIVBaseListNodeIgnoredException, Exception {

        // Exact, case-sensitive name match; anything other than target_connectivity goes to the
        // else branch.
        if (node.getNodeName().equals(TAG_TARGET_CONNECTIVITY)) {

            ParseUtils pu = new ParseUtils();
            // The id child supplies the constructor argument, so every returned object is created
            // with whatever that lookup yields.
            ConnectivityTarget tgt = new ConnectivityTarget(pu.getElementTagValue(node, TAG_ID, "value"));

            // IOStats
            IOStats io_reads = new IOStats();
            // Both statistics objects start empty and are replaced only when the matching reads or
            // writes block exists, so the result always receives non-null read and write
            // statistics even when io_stats is missing.
            IOStats io_writes = new IOStats();
            Node iostats = pu.getNodeByName(TAG_IO_STATS, node);
            if (iostats != null) {
                // The reset and last-update times are set only when io_stats is present; without
                // it these setters are never called.
                tgt.setIOStatsResetTime(pu.getElementTagValue(iostats, TAG_RESET_TIME,
                    "value"));
                tgt.setIOStatsLastUpdateTime(pu.getElementTagValue(iostats, TAG_LAST_UPDATE_TIME,
                    "value"));
                Node reads = pu.getNodeByName(TAG_READS, iostats);
                if (reads != null) {
                    io_reads = parseIOStats(reads);
                }
                Node writes = pu.getNodeByName(TAG_WRITES, iostats);
                if (writes != null) {
                    io_writes = parseIOStats(writes);
                }
            }
            tgt.setIOStatsReads(io_reads);
            tgt.setIOStatsWrites(io_writes);

            // These scalars are read directly under the connectivity node, whether or not io_stats
            // or info exist.
            tgt.setTargetName(pu.getElementTagValue(node, TAG_TARGET_NAME, "value"));
            tgt.setTargetID(pu.getElementTagValue(node, TAG_TARGET_ID, "value"));
            tgt.setRemotePortAddress(pu.getElementTagValue(node, TAG_REMOTE_PORT_ADDRESS,
                "value"));
            tgt.setLocalFCPort(pu.getElementTagValue(node, TAG_LOCAL_FC_PORT, "value"));
            tgt.setLocalIPPort(pu.getElementTagValue(node, TAG_LOCAL_IP_PORT, "value"));
            tgt.setActive(pu.getElementTagValue(node, TAG_ACTIVE, "value"));
            tgt.setUp(pu.getElementTagValue(node, TAG_UP, "value"));

            // Info
            Node infoNode = pu.getNodeByName(TAG_INFO, node);
            if (infoNode != null) {
                // The remote system's version, name and serial come only from the info block;
                // without it these setters are never called.
                tgt.setRemoteSystemVersion(pu.getElementTagValue(infoNode, TAG_VERSION,
                    "value"));
                tgt.setRemoteSystemName(pu.getElementTagValue(infoNode, TAG_SYSTEM_NAME,
                    "value"));
                tgt.setRemoteSystemSerial(pu.getElementTagValue(infoNode, TAG_SYSTEM_SERIAL,
                    "value"));
            }

            return tgt;


        } else {
            // Raised for every non-matching node, so no ConnectivityTarget is produced for it.
            throw new XIVBaseListNodeIgnoredException();
        }
    }

    /**
     * Reads one reads or writes block. count is read unconditionally, while the byte_count and
     * latency_msecs groups are each optional and each yield total, min and max.
     */
    protected IOStats parseIOStats(final Node node) throws Exception {

        IOStats iostats = new IOStats();
        ParseUtils pu = new ParseUtils();

        // count
        iostats.setCount(pu.getElementTagValue(node, TAG_COUNT, "value"));

        // byte_count
        Node bytecount = pu.getNodeByName(TAG_BYTE_COUNT, node);
        if (bytecount != null) {
            // Lookups are scoped to the sub-node passed in, so the shared total, min and max tag
            // names in byte_count and latency_msecs do not collide.
            iostats.setByteCountTotal(pu.getElementTagValue(bytecount, TAG_TOTAL, "value"));
            iostats.setByteCountMin(pu.getElementTagValue(bytecount, TAG_MIN, "value"));
            iostats.setByteCountMax(pu.getElementTagValue(bytecount, TAG_MAX, "value"));
        }
        // latency_msecs
        Node latency = pu.getNodeByName(TAG_LATENCY_MSECS, node);
        // A missing latency_msecs block leaves its three latency setters uncalled on the fresh
        // IOStats.
        if (latency != null) {
            iostats.setLatencyMsecsTotal(pu.getElementTagValue(latency, TAG_TOTAL, "value"));
            iostats.setLatencyMsecsMin(pu.getElementTagValue(latency, TAG_MIN, "value"));
            iostats.setLatencyMsecsMax(pu.getElementTagValue(latency, TAG_MAX, "value"));
        }
        return iostats;
    }
}
