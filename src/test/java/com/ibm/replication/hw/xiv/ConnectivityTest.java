/*
 * Exercises the target, fibre channel, host and IP interface services end to end, each built on
 * the pool that the base class's connected() returns. A typical test runs commands that return the
 * status string and then reads the system back through list commands to confirm the change. The
 * last test checks that a command naming an unknown target surfaces as an XIVCommandException that
 * carries the system's error code.
 */
package com.ibm.replication.hw.xiv;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.replication.hw.xiv.connectivity.ConnectivityTarget;
import com.ibm.replication.hw.xiv.connectivity.FCHost;
import com.ibm.replication.hw.xiv.connectivity.FCTarget;
import com.ibm.replication.hw.xiv.connectivity.HostListCommand;
import com.ibm.replication.hw.xiv.connectivity.ISCSITarget;
import com.ibm.replication.hw.xiv.connectivity.Port;
import com.ibm.replication.hw.xiv.connectivity.Protocol;
import com.ibm.replication.hw.xiv.connectivity.Role;
import com.ibm.replication.hw.xiv.connectivity.Target;
import com.ibm.replication.hw.xiv.connectivity.TargetConnectivityService;
import com.ibm.replication.hw.xiv.connectivity.TargetConnectivityServiceImpl;
import com.ibm.replication.hw.xiv.fibre.FibrePort;
import com.ibm.replication.hw.xiv.fibre.FibrePortListSearchType;
import com.ibm.replication.hw.xiv.fibre.FibreService;
import com.ibm.replication.hw.xiv.fibre.FibreServiceImpl;
import com.ibm.replication.hw.xiv.ip.IPInterface;
import com.ibm.replication.hw.xiv.ip.IPInterfaceService;
import com.ibm.replication.hw.xiv.ip.IPInterfaceServiceImpl;
import com.ibm.replication.hw.xiv.ip.IPInterfaceType;

import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Targets, their ports and connectivity, fibre channel ports, FC host connectivity
 * and IP interfaces.
 */
class ConnectivityTest extends StandInTestBase {

	/**
	 * Every command that changes the system returns this string when its reply passes the check.
	 */
	private static final String OK = "SUCCESS";

	/**
	 * Walks a target's life: it defines one of each kind, reads them back by name, renames,
	 * updates, allows mirroring and deletes. A named listing returns an empty collection once the
	 * target is gone.
	 */
	@Test
	void targets() throws Exception {
		TargetConnectivityService targets = new TargetConnectivityServiceImpl(connected());
		assertEquals(OK, targets.defineTarget(new FCTarget("fc_t")));
		assertEquals(OK, targets.defineTarget(new ISCSITarget("iscsi_t", "iqn.2026-12.standin:remote")));
		// Passing a name narrows the listing to that target, so the first element is the one
		// defined just above.
		Target iscsi = targets.getTargets("iscsi_t").iterator().next();
		assertEquals(Protocol.iSCSI, iscsi.getProtocol());
		assertEquals("iqn.2026-12.standin:remote", ((ISCSITarget) iscsi).getiSCSIName());
		assertTrue(iscsi.getXIVTarget());
		// containsAll rather than equality lets the full listing hold targets left by other tests
		// on the same system.
		assertTrue(StorageObjectsTest.names(targets.getTargets(), Target::getName).containsAll(List.of("fc_t", "iscsi_t")));

		// After the rename the old name no longer exists, so every later call must address fc_t2.
		assertEquals(OK, targets.renameTarget("fc_t", "fc_t2"));
		// The value passed to updateTarget is what getSystemId returns afterwards, as the
		// assertion below checks.
		assertEquals(OK, targets.updateTarget("fc_t2", "7800099"));
		assertEquals(OK, targets.allowMirroringTarget("fc_t2"));
		Target fc = targets.getTargets("fc_t2").iterator().next();
		assertEquals(Protocol.FC, fc.getProtocol());
		assertEquals("7800099", fc.getSystemId());

		assertEquals(OK, targets.deleteTarget("iscsi_t"));
		assertTrue(targets.getTargets("iscsi_t").isEmpty());
	}

	/**
	 * Takes ports and connectivity through their whole cycle. It adds ports, deactivates and
	 * reactivates them, then defines, activates and deactivates links between a target port and a
	 * local interface or FC port. Finally it deletes the links before the ports they use.
	 */
	@Test
	void targetPortsAndConnectivity() throws Exception {
		TargetConnectivityService targets = new TargetConnectivityServiceImpl(connected());
		// These defines are not asserted; they only provide the targets that the ports below
		// attach to.
		targets.defineTarget(new ISCSITarget("ip_t", "iqn.2026-12.standin:ip"));
		targets.defineTarget(new FCTarget("wire_t"));
		assertEquals(OK, targets.addTargetPortIp("ip_t", "127.0.1.5"));
		assertEquals(OK, targets.addTargetPortIp("ip_t", "127.0.1.6"));
		assertEquals(OK, targets.addTargetPortFc("wire_t", "5001738000430150"));
		// getPorts lists the IP ports in the order in which they were added.
		assertArrayEquals(new String[] { "127.0.1.5", "127.0.1.6" }, targets.getTargets("ip_t").iterator().next().getPorts());
		assertEquals(2, targets.getTargetPorts("ip_t").size());
		// The assertion asks for at least three rather than exactly three, because the unnamed
		// listing covers every target on the system.
		assertTrue(targets.getTargetPorts().size() >= 3);

		assertEquals(OK, targets.deactivateTargetPortIp("ip_t", "127.0.1.5"));
		assertEquals(OK, targets.deactivateTargetPortFc("wire_t", "5001738000430150"));
		// After deactivation the FC port is still listed, but it reports itself inactive.
		Port port = targets.getTargetPorts("wire_t").iterator().next();
		assertFalse(port.getActive());
		assertEquals("5001738000430150", port.getFCWWPN());
		assertEquals(OK, targets.activateTargetPortFc("wire_t", "5001738000430150"));
		assertEquals(OK, targets.activateTargetPortIp("ip_t", "127.0.1.5"));
		assertTrue(targets.getTargetPorts("wire_t").iterator().next().getActive());

		// An IP link names the target's address and a local interface; an FC link names the WWPN
		// and a local FC port.
		assertEquals(OK, targets.defineConnectivityTargetIp("ip_t", "127.0.1.5", "itf_iscsi"));
		assertEquals(OK, targets.defineConnectivityTargetFc("wire_t", "5001738000430150", "1:FC_Port:4:4"));
		assertEquals(OK, targets.activateConnectivityTargetIp("ip_t", "127.0.1.5", "itf_iscsi"));
		assertEquals(OK, targets.activateConnectivityTargetFc("wire_t", "5001738000430150", "1:FC_Port:4:4"));
		// Once its link is active, the target itself reports getConnected as true, and false again
		// after the deactivation below.
		ConnectivityTarget link = targets.getConnectivityTargets("wire_t").iterator().next();
		assertTrue(link.isActive());
		assertEquals("1:FC_Port:4:4", link.getLocalFCPort());
		assertTrue(targets.getTargets("wire_t").iterator().next().getConnected());
		assertEquals(OK, targets.deactivateConnectivityTargetFc("wire_t", "5001738000430150", "1:FC_Port:4:4"));
		assertEquals(OK, targets.deactivateConnectivityTargetIp("ip_t", "127.0.1.5", "itf_iscsi"));
		// A deactivated link is still listed, only inactive; deleting it is what removes it from
		// the listing.
		assertFalse(targets.getConnectivityTargets("ip_t").iterator().next().isActive());
		assertFalse(targets.getTargets("wire_t").iterator().next().getConnected());
		assertTrue(targets.getConnectivityTargets().size() >= 2);
		assertEquals(OK, targets.deleteConnectivityTargetIp("ip_t", "127.0.1.5", "itf_iscsi"));
		assertEquals(OK, targets.deleteConnectivityTargetFc("wire_t", "5001738000430150", "1:FC_Port:4:4"));
		assertTrue(targets.getConnectivityTargets("wire_t").isEmpty());

		assertEquals(OK, targets.deleteTargetPortIp("ip_t", "127.0.1.6"));
		assertEquals(OK, targets.deleteTargetPortFc("wire_t", "5001738000430150"));
		// getNumPorts returns a string; after one of the two IP ports is deleted, it reads "1".
		assertEquals("1", targets.getTargets("ip_t").iterator().next().getNumPorts());
		assertTrue(targets.getTargetPorts("wire_t").isEmpty());
	}

	/**
	 * The system starts with three FC ports, two of them under 1:Module:4. The test filters by
	 * module and by port, then resets one port twice, the second time with the flag set, and
	 * expects its reset count to read "2".
	 */
	@Test
	void fibrePorts() throws Exception {
		FibreService fibre = new FibreServiceImpl(connected());
		assertEquals(3, fibre.getFibrePorts().size());
		assertEquals(2, fibre.getFibrePorts(FibrePortListSearchType.MODULE, "1:Module:4").size());
		FibrePort port = fibre.getFibrePorts(FibrePortListSearchType.FCPORT, "1:FC_Port:5:1").iterator().next();
		assertEquals("1:Module:5", port.getModule());
		assertEquals(OK, fibre.resetFibrePort("1:FC_Port:5:1"));
		assertEquals(OK, fibre.resetFibrePort("1:FC_Port:5:1", true));
		assertEquals("2", fibre.getFibrePorts(FibrePortListSearchType.FCPORT, "1:FC_Port:5:1").iterator().next().getResets());
	}

	/**
	 * Runs HostListCommand directly on the pool's node connection instead of through a service.
	 * Each builder call adds a filter, and the counts follow from the two hosts that the
	 * unfiltered list returns.
	 */
	@Test
	void fcHostConnectivity() throws Exception {
		XIVNodeConnection connection = connected().getConnection();
		Collection<FCHost> hosts = connection.executeCommand(new HostListCommand.Builder().build());
		assertEquals(2, hosts.size());
		Collection<FCHost> initiators = connection.executeCommand(new HostListCommand.Builder().role(Role.initiator).build());
		assertEquals("10000000C9000001", initiators.iterator().next().getWwpn());
		// Filters combine, so hosts that are logged in and also on 1:Module:4 come down to one.
		assertEquals(1, connection.executeCommand(new HostListCommand.Builder().loggedIn(true).module("1:Module:4").build()).size());
		Collection<FCHost> onPort = connection.executeCommand(new HostListCommand.Builder().fcPort("1:FC_Port:4:1").build());
		assertEquals(List.of("10000000C9000001"), StorageObjectsTest.names(onPort, FCHost::getWwpn));
	}

	/**
	 * Three interfaces exist, two of them for management. The management list must match the
	 * expected addresses in order, every entry must have the Management type, and createInterface
	 * must fail with an unchecked exception.
	 */
	@Test
	void ipInterfaces() throws Exception {
		IPInterfaceService interfaces = new IPInterfaceServiceImpl(connected());
		assertEquals(3, interfaces.getInterfaces().size());
		Collection<IPInterface> management = interfaces.getManagementInterfaces();
		assertEquals(List.of("127.0.0.1", "127.0.0.2"), StorageObjectsTest.names(management, IPInterface::getIPAddress));
		assertTrue(management.stream().allMatch(i -> i.getType() == IPInterfaceType.Management));
		assertThrows(RuntimeException.class, interfaces::createInterface);
	}

	/**
	 * The system refuses a port added to a target that does not exist, and the reply's code
	 * reaches the caller through getCode.
	 */
	@Test
	void missingTargetIsACommandError() throws Exception {
		TargetConnectivityService targets = new TargetConnectivityServiceImpl(connected());
		XIVCommandException error = assertThrows(XIVCommandException.class, () -> targets.addTargetPortIp("nowhere", "127.0.1.9"));
		assertEquals("TARGET_DOES_NOT_EXIST", error.getCode());
	}
}
