/*
 * Gives callers one method per target operation on the storage system. Nearly every method does
 * the same two steps: it builds a single command object from its arguments, then hands it to the
 * inherited executeCommand and returns the result. Actions return a String and the list queries
 * return a typed collection. The IP and FC variants of an action reuse one command class, filling
 * the address slot for their transport and passing null for the other. The class keeps no fields
 * of its own.
 */
package com.ibm.replication.hw.xiv.connectivity;

import com.ibm.replication.hw.xiv.BaseServicesImpl;
import com.ibm.replication.hw.xiv.ConnectionPool;
import com.ibm.replication.hw.xiv.XIVException;

import java.util.Collection;

/**
 * Implementation class for the TargetConnectivityService interface
 */
public class TargetConnectivityServiceImpl 
	extends BaseServicesImpl
	implements TargetConnectivityService {

	/**
	 * Nothing is stored here; the pool goes straight to the base class constructor.
	 */
	public TargetConnectivityServiceImpl( ConnectionPool connpool  ) {
		super( connpool );
	}

	@Override
	public String activateTargetPortIp(String targetName, String ipAddress) throws XIVException {
        // The IP address takes the second slot and the FC slot is null. The port command
        // constructor rejects any call that fills both slots or leaves both null or empty, so an
        // empty ipAddress throws IllegalArgumentException here before anything is executed.
        TargetPortActivateCommand cmd = new TargetPortActivateCommand( targetName, ipAddress, null );
        return executeCommand( cmd );
	}

	@Override
	public String activateTargetPortFc(String targetName, String fcAddress) throws XIVException {
        // This mirrors the IP case: the FC address goes in the third slot with null in the second,
        // the only other combination the constructor accepts.
        TargetPortActivateCommand cmd = new TargetPortActivateCommand( targetName, null, fcAddress );
        return executeCommand( cmd );
	}

	@Override
	public String addTargetPortIp(String targetName, String ipAddress) throws XIVException {
        TargetPortAddCommand cmd = new TargetPortAddCommand( targetName, ipAddress, null );
        return executeCommand( cmd );
	}

	@Override
	public String addTargetPortFc(String targetName, String fcAddress) throws XIVException {
        TargetPortAddCommand cmd = new TargetPortAddCommand( targetName, null, fcAddress );
        return executeCommand( cmd );
	}

	@Override
	public String deactivateTargetPortIp(String targetName, String ipAddress) throws XIVException {
        TargetPortDeactivateCommand cmd = new TargetPortDeactivateCommand( targetName, ipAddress, null );
        return executeCommand( cmd );
	}

	@Override
	public String deactivateTargetPortFc(String targetName, String fcAddress) throws XIVException {
        TargetPortDeactivateCommand cmd = new TargetPortDeactivateCommand( targetName, null, fcAddress );
        return executeCommand( cmd );
	}

	@Override
	public String deleteTargetPortIp(String targetName, String ipAddress) throws XIVException {
        TargetPortDeleteCommand cmd = new TargetPortDeleteCommand( targetName, ipAddress, null );
        return executeCommand( cmd );
	}

	@Override
	public String deleteTargetPortFc(String targetName, String fcAddress) throws XIVException {
        TargetPortDeleteCommand cmd = new TargetPortDeleteCommand( targetName, null, fcAddress );
        return executeCommand( cmd );
	}

	@Override
	public String activateConnectivityTargetIp(String targetName, String ipAddress, String localIpInterface) throws XIVException {
        // Connectivity commands take their fields through a builder seeded with the target name.
        // The IP form sets the remote IP address and the local IP interface.
        TargetConnectivityActivateCommand cmd = new TargetConnectivityActivateCommand.Builder( targetName ).ipAddress(ipAddress).
        		localIpInterface(localIpInterface).build();
        return executeCommand( cmd );
	}

	@Override
	public String activateConnectivityTargetFc(String targetName, String fcAddress, String localPort) throws XIVException {
        // The FC form sets the FC address and the local port instead of the IP pair.
        TargetConnectivityActivateCommand cmd = new TargetConnectivityActivateCommand.Builder( targetName ).fcAddress(fcAddress).
        		localPort(localPort).build();
        return executeCommand( cmd );
	}

	@Override
	public String deactivateConnectivityTargetIp(String targetName, String ipAddress, String localIpInterface) throws XIVException {
        TargetConnectivityDeactivateCommand cmd = new TargetConnectivityDeactivateCommand.Builder( targetName ).ipAddress(ipAddress).
        		localIpInterface(localIpInterface).build();
        return executeCommand( cmd );
	}

	@Override
	public String deactivateConnectivityTargetFc(String targetName, String fcAddress, String localPort) throws XIVException {
        TargetConnectivityDeactivateCommand cmd = new TargetConnectivityDeactivateCommand.Builder( targetName ).fcAddress(fcAddress).
        		localPort(localPort).build();
        return executeCommand( cmd );
	}

	@Override
	public String defineConnectivityTargetIp(String targetName, String ipAddress, String localIpInterface) throws XIVException {
        TargetConnectivityDefineCommand cmd = new TargetConnectivityDefineCommand.Builder( targetName ).ipAddress(ipAddress).
        		localIpInterface(localIpInterface).build();
        return executeCommand( cmd );
	}

	@Override
	public String defineConnectivityTargetFc(String targetName, String fcAddress, String localPort) throws XIVException {
        TargetConnectivityDefineCommand cmd = new TargetConnectivityDefineCommand.Builder( targetName ).fcAddress(fcAddress).
        		localPort(localPort).build();
        return executeCommand( cmd );
	}

	@Override
	public String deleteConnectivityTargetIp(String targetName, String ipAddress, String localIpInterface) throws XIVException {
        TargetConnectivityDeleteCommand cmd = new TargetConnectivityDeleteCommand.Builder( targetName ).ipAddress(ipAddress).
        		localIpInterface(localIpInterface).build();
        return executeCommand( cmd );
	}

	@Override
	public String deleteConnectivityTargetFc(String targetName, String fcAddress, String localPort) throws XIVException {
        TargetConnectivityDeleteCommand cmd = new TargetConnectivityDeleteCommand.Builder( targetName ).fcAddress(fcAddress).
        		localPort(localPort).build();
        return executeCommand( cmd );
	}

	@Override
	public String defineTarget(Target target) throws XIVException {
        // The whole Target goes to the command, which reads its name, protocol, protocol-specific
        // arguments and optional system id when building parameters. A null target throws
        // IllegalArgumentException in the command constructor.
        TargetDefineCommand cmd = new TargetDefineCommand(target);
        return executeCommand( cmd );
	}

	@Override
	public String deleteTarget(String targetName) throws XIVException {
        // The delete and mirroring-allow constructors reject a null or empty name with
        // IllegalArgumentException before executeCommand is reached.
        TargetDeleteCommand cmd = new TargetDeleteCommand(targetName);
        return executeCommand( cmd );
	}

	@Override
	public String allowMirroringTarget(String targetName) throws XIVException {
        TargetMirroringAllowCommand cmd = new TargetMirroringAllowCommand(targetName);
        return executeCommand( cmd );
	}

	@Override
	public String renameTarget(String targetName, String newName) throws XIVException {
        TargetRenameCommand cmd = new TargetRenameCommand(targetName, newName);
        return executeCommand( cmd );
	}

	@Override
	public String updateTarget(String targetName, String systemId) throws XIVException {
        TargetUpdateCommand cmd = new TargetUpdateCommand(targetName, systemId);
        return executeCommand( cmd );
	}

	@Override
	public Collection<Target> getTargets() throws XIVException {
		// A null name makes TargetListCommand send no target argument, so the request carries no
		// filter.
		return getTargets(null);
	}

	@Override
	public Collection<Target> getTargets(String targetName) throws XIVException {
        TargetListCommand cmd = new TargetListCommand(targetName);
        return executeCommand( cmd );
	}

	@Override
	public Collection<ConnectivityTarget> getConnectivityTargets() throws XIVException {
		return getConnectivityTargets(null);
	}

	@Override
	public Collection<ConnectivityTarget> getConnectivityTargets(String targetName) throws XIVException {
        TargetConnectivityListCommand cmd = new TargetConnectivityListCommand(targetName);
        return executeCommand( cmd );
	}

	@Override
	public Collection<Port> getTargetPorts() throws XIVException {
        // This builds the same command as getTargetPorts(null), because TargetPortListCommand adds
        // the target argument only when a name is set.
        TargetPortListCommand cmd = new TargetPortListCommand( null );
        return executeCommand( cmd );
	}

	@Override
	public Collection<Port> getTargetPorts(String targetName) throws XIVException {
        // A null targetName here behaves like the no-argument overload, since the command leaves
        // out the filter for null.
        TargetPortListCommand cmd = new TargetPortListCommand( targetName );
        return executeCommand( cmd );
	}
}
