package com.ibm.replication.hw.xiv.connectivity;

import com.ibm.replication.hw.xiv.XIVException;

import java.util.Collection;

/**
 * Operations on remote targets, their ports and the connectivity links between local ports and
 * target ports. Port and link operations each come in an Ip and an Fc variant. Ip variants
 * identify the remote side by IP address, and the link operations also take a local IP interface.
 * Fc variants use a Fibre Channel address, and the link operations also take a local port. These
 * pairs match the ipaddress/local_ipinterface and fcaddress/local_port arguments that the
 * connectivity command builders accept. Listing methods without an argument cover all entries,
 * while the overloads taking a target narrow the result to that target. Every operation reports
 * failure as XIVException.
 */
public interface TargetConnectivityService {

    /**
     * Status text that the interface defines for a successful command. The change operations here
     * return their result as a String.
     */
    public static final String CMD_SUCCESS = "SUCCESS";

    /**
     * This command can activate a specific target port.
     */
    String activateTargetPortIp(final String targetName, final String ipAddress)
                throws XIVException;

    /**
     * This command can activate a specific target port.
     */
    String activateTargetPortFc(final String targetName, final String fcAddress)
                throws XIVException;

    /**
     * This command can add a specific target port.
     */
    String addTargetPortIp(final String targetName, final String ipAddress)
                throws XIVException;

    /**
     * This command can add a specific target port.
     */
    String addTargetPortFc(final String targetName, final String fcAddress)
                throws XIVException;

    /**
     * This command can deactivate a specific target port.
     */
    String deactivateTargetPortIp(final String targetName, final String ipAddress)
                throws XIVException;

    /**
     * This command can deactivate a specific target port.
     */
    String deactivateTargetPortFc(final String targetName, final String fcAddress)
                throws XIVException;

    /**
     * This command can delete a specific target port.
     */
    String deleteTargetPortIp(final String targetName, final String ipAddress) throws XIVException;

    /**
     * This command can delete a specific target port.
     */
    String deleteTargetPortFc(final String targetName, final String fcAddress) throws XIVException;

    /**
     * This command can activate mirroring connectivity between the host server ports and
     * target ports which correspond to specified addresses.
     */
    String activateConnectivityTargetIp(final String targetName,
                final String ipAddress, final String localIpInterface)
                                                              throws XIVException;

    /**
     * This command can activate mirroring connectivity between the host server ports and
     * target ports which correspond to specified addresses.
     */
    String activateConnectivityTargetFc(final String targetName,
                final String fcAddress, final String localPort)
                                                           throws XIVException;

    /**
     * This command can deactivate mirroring connectivity between the host server ports and
     * target ports which correspond to specified addresses.
     */
    String deactivateConnectivityTargetIp(final String targetName,
                final String ipAddress, final String localIpInterface)
                                                                throws XIVException;

    /**
     * This command can deactivate mirroring connectivity between the host server ports and
     * target ports which correspond to specified addresses.
     */
    String deactivateConnectivityTargetFc(final String targetName,
                final String fcAddress, final String localPort)
                                                             throws XIVException;

    /**
     * This command can define mirroring connectivity between the host server ports and target
     * ports which correspond to specified addresses.
     */
    String defineConnectivityTargetIp(final String targetName,
                final String ipAddress, final String localIpInterface)
                                                            throws XIVException;

    /**
     * This command can define mirroring connectivity between the host server ports and target
     * ports which correspond to specified addresses.
     */
    String defineConnectivityTargetFc(final String targetName,
                final String fcAddress, final String localPort) throws XIVException;

    /**
     * This command can delete links between the host server ports and target ports which
     * correspond to specified addresses.
     */
    String deleteConnectivityTargetIp(final String targetName,
                final String ipAddress, final String localIpInterface)
                                                            throws XIVException;

    /**
     * This command can delete links between the host server ports and target ports which
     * correspond to specified addresses.
     */
    String deleteConnectivityTargetFc(final String targetName,
                final String fcAddress, final String localPort) throws XIVException;

    /**
     * This command can create a target.
     */
    String defineTarget(final Target target) throws XIVException;

    /**
     * This command can delete a target.
     */
    String deleteTarget(final String targetName) throws XIVException;

    /**
     * This command changes the property of a target system to allow an XIV system to
     * replicate to it.
     */
    String allowMirroringTarget(final String targetName) throws XIVException;

    /**
     * This command renames an existing target.
     */
    String renameTarget(final String targetName, final String newName) throws XIVException;

    /**
     * This command can update a target.
     */
    String updateTarget(final String targetName, final String systemId) throws XIVException;

    /**
     * This commands lists all targets or the specified target.
     */
    Collection<Target> getTargets() throws XIVException;

    /**
     * This commands lists all targets or the specified target.
     */
    Collection<Target> getTargets(final String target) throws XIVException;

    /**
     * This command can list all connectivity links or the connectivity links between host
     * server ports and target ports which correspond to specified addresses.
     */
    Collection<ConnectivityTarget> getConnectivityTargets() throws XIVException;

    /**
     * This commands lists all connectivity links or the connectivity links between host server
     * ports and target ports which correspond to specified addresses.
     */
    Collection<ConnectivityTarget> getConnectivityTargets(final String target)
                throws XIVException;

    /**
     * This command can list all target ports or a specific target port.
     */
    Collection<Port> getTargetPorts() throws XIVException;

    /**
     * This command can list all target ports or a specific target port.
     */
    Collection<Port> getTargetPorts(final String target) throws XIVException;

}
