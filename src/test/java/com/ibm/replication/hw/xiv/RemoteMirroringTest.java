/*
 * Exercises RemoteMirroringServiceImpl against the StorageSystem that StandInTestBase starts. Each
 * test first makes its own pool and volumes, so every mirror has a local peer. After each change
 * the test reads state back through getMirror, getSchedule, getRpoThreshold or getSyncJob. The
 * assertions therefore check what the service parsed from listings, not only the "SUCCESS"
 * replies. One system serves the whole class, so each test uses its own volume, pool and schedule
 * names and checks shared listings with containment.
 */
package com.ibm.replication.hw.xiv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.replication.hw.xiv.cg.ConsistencyGroupServiceImpl;
import com.ibm.replication.hw.xiv.mirroring.ConsistencyGroupMirror;
import com.ibm.replication.hw.xiv.mirroring.ConsistencyGroupScope;
import com.ibm.replication.hw.xiv.mirroring.Designation;
import com.ibm.replication.hw.xiv.mirroring.Interval;
import com.ibm.replication.hw.xiv.mirroring.JobType;
import com.ibm.replication.hw.xiv.mirroring.MirrorObject;
import com.ibm.replication.hw.xiv.mirroring.MirrorStatus;
import com.ibm.replication.hw.xiv.mirroring.RemoteMirroringService;
import com.ibm.replication.hw.xiv.mirroring.RemoteMirroringServiceImpl;
import com.ibm.replication.hw.xiv.mirroring.Role;
import com.ibm.replication.hw.xiv.mirroring.RpoThreshold;
import com.ibm.replication.hw.xiv.mirroring.Schedule;
import com.ibm.replication.hw.xiv.mirroring.SyncJob;
import com.ibm.replication.hw.xiv.mirroring.SyncType;
import com.ibm.replication.hw.xiv.mirroring.VolumeMirror;
import com.ibm.replication.hw.xiv.mirroring.VolumeScope;
import com.ibm.replication.hw.xiv.pool.StoragePoolServiceImpl;
import com.ibm.replication.hw.xiv.volume.VolumeServiceImpl;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Mirrors, their schedules and RPO, snapshot mirrors and sync jobs, through
 * RemoteMirroringServiceImpl. The stand-in's data file holds the target "remote" and the sync
 * jobs of the volume "mirrored_vol".
 */
class RemoteMirroringTest extends StandInTestBase {

	/**
	 * The reply value that every change command in this class is expected to return when it
	 * succeeds.
	 */
	private static final String OK = "SUCCESS";

	/**
	 * Makes one pool named "mpool_" plus the first volume name, with sizes 100 and 20, then puts
	 * every volume of size 10 in it. For example, mirroring("mv1", "mv2") makes pool mpool_mv1
	 * holding mv1 and mv2. At least one name is required, because volumes[0] is read before the
	 * loop. The pool is created first because createVolume names it. The setup, and the returned
	 * service, all use the same ConnectionPool.
	 */
	private RemoteMirroringService mirroring(String... volumes) throws Exception {
		ConnectionPool pool = connected();
		new StoragePoolServiceImpl(pool).createPool("mpool_" + volumes[0], 100L, 20L);
		for (String volume : volumes) {
			new VolumeServiceImpl(pool).createVolume(volume, "mpool_" + volumes[0], 10L);
		}
		return new RemoteMirroringServiceImpl(pool);
	}

	@Test
	void mirrors() throws Exception {
		RemoteMirroringService mirroring = mirroring("mv1", "mv2");
		// The group goes into mpool_mv1, the pool the helper made. It is created through a second
		// connected client, which StandInTestBase also disconnects after the test.
		new ConsistencyGroupServiceImpl(connected()).createConsistencyGroup("mcg", "mpool_mv1");
		assertEquals(OK, mirroring.createMirror(new VolumeMirror("remote", "mv1", "mv1_slave")));
		assertEquals(OK, mirroring.createMirror(new VolumeMirror("remote", "mv2", "mv2_slave")));
		assertEquals(OK, mirroring.createMirror(new ConsistencyGroupMirror("remote", "mcg", "mcg_slave")));
		// containsAll rather than equality, since mirrors made by other tests of the class may
		// also be listed.
		assertTrue(StorageObjectsTest.names(mirroring.getMirrors(), MirrorStatus::getLocalPeerName).containsAll(List.of("mv1", "mv2", "mcg")));
		assertEquals(List.of("mcg"), StorageObjectsTest.names(mirroring.getMirrorsByType(MirrorObject.CG), MirrorStatus::getLocalPeerName));
		assertFalse(StorageObjectsTest.names(mirroring.getMirrorsByType(MirrorObject.Volume), MirrorStatus::getLocalPeerName).contains("mcg"));
		// A mirror created with only target, local and remote names is read back with the
		// defaults: Master role, sync_best_effort and not active.
		MirrorStatus first = mirroring.getMirror(new VolumeScope("mv1"));
		assertEquals("mv1_slave", first.getRemotePeerName());
		assertEquals(Role.Master, first.getCurrentRole());
		assertEquals(SyncType.sync_best_effort, first.getSyncType());
		assertFalse(first.isActive());

		VolumeScope mv1 = new VolumeScope("mv1");
		assertEquals(OK, mirroring.activateMirror(mv1));
		assertEquals(OK, mirroring.activateMirror(new VolumeScope("mv2")));
		assertEquals(OK, mirroring.activateMirror(new ConsistencyGroupScope("mcg")));
		assertTrue(mirroring.getMirror(mv1).isActive());
		// One call deactivates both volume mirrors, given as a list of scopes.
		assertEquals(OK, mirroring.deactivateMirror(List.of(mv1, new VolumeScope("mv2"))));
		assertFalse(mirroring.getMirror(new VolumeScope("mv2")).isActive());
		assertEquals(OK, mirroring.deactivateMirror(new ConsistencyGroupScope("mcg")));
		assertFalse(mirroring.getMirror(new ConsistencyGroupScope("mcg")).isActive());

		// The role goes Slave after switchRoles, Master after changeRoles with an explicit role,
		// then Slave again after changeRoles with no role. The designation likewise goes Primary
		// when given, then Secondary from the no-argument overload.
		assertEquals(OK, mirroring.switchRoles(mv1));
		assertEquals(Role.Slave, mirroring.getMirror(mv1).getCurrentRole());
		assertEquals(OK, mirroring.changeRoles(mv1, Role.Master));
		assertEquals(Role.Master, mirroring.getMirror(mv1).getCurrentRole());
		assertEquals(OK, mirroring.changeRoles(mv1));
		assertEquals(Role.Slave, mirroring.getMirror(mv1).getCurrentRole());
		assertEquals(OK, mirroring.changeDesignation(mv1, Designation.Primary));
		assertEquals(Designation.Primary, mirroring.getMirror(mv1).getDesignation());
		assertEquals(OK, mirroring.changeDesignation(mv1));
		assertEquals(Designation.Secondary, mirroring.getMirror(mv1).getDesignation());

		// Both deletion overloads are used. A deleted mirror reads back as null from getMirror,
		// whereas activateMirror on a missing mirror throws (see the last test).
		assertEquals(OK, mirroring.deleteMirror(mv1));
		assertEquals(OK, mirroring.deleteMirror(new VolumeScope("mv2"), true));
		assertNull(mirroring.getMirror(mv1));
		List<String> left = StorageObjectsTest.names(mirroring.getMirrors(), MirrorStatus::getLocalPeerName);
		assertTrue(left.contains("mcg"));
		assertFalse(left.contains("mv2"));
	}

	@Test
	void schedulesAndRpo() throws Exception {
		RemoteMirroringService mirroring = mirroring("sv1");
		assertEquals(OK, mirroring.createSchedule("every4h", Interval.FOUR_HOURS));
		// The second schedule is made without an interval.
		assertEquals(OK, mirroring.createSchedule("plain"));
		assertEquals(Interval.FOUR_HOURS, mirroring.getSchedule("every4h").iterator().next().getInterval());
		assertEquals(OK, mirroring.createSchedule("every40s", Interval.FORTY_SECONDS));
		assertEquals(Interval.FORTY_SECONDS, mirroring.getSchedule("every40s").iterator().next().getInterval());
		assertEquals(OK, mirroring.deleteSchedule("every40s"));
		// Of the three schedules made, every40s was deleted, leaving every4h and plain.
		assertEquals(2, mirroring.getSchedules().size());
		assertEquals(OK, mirroring.renameSchedule("plain", "hourly"));
		assertEquals(OK, mirroring.changeScheduleInterval("hourly", Interval.ONE_HOUR));
		Schedule hourly = mirroring.getSchedule("hourly").iterator().next();
		assertEquals(Interval.ONE_HOUR, hourly.getInterval());
		// A schedule created here reports isPredefined false.
		assertFalse(hourly.isPredefined());

		// An async_interval mirror that names the local schedule every4h and a remote schedule, so
		// that changeSchedule and changeRemoteSchedule below have values to replace.
		assertEquals(OK, mirroring.createMirror(new VolumeMirror("remote", "sv1", "sv1_slave", SyncType.async_interval,
				60, 120, "every4h", "remote_sched")));
		VolumeScope sv1 = new VolumeScope("sv1");
		assertEquals("every4h", mirroring.getMirror(sv1).getScheduleName());
		assertEquals(OK, mirroring.changeSchedule(sv1, "hourly"));
		assertEquals(OK, mirroring.changeRemoteSchedule(sv1, "remote_hourly"));
		assertEquals(OK, mirroring.changeRpo(sv1, 90, 180));
		MirrorStatus mirror = mirroring.getMirror(sv1);
		assertEquals("hourly", mirror.getScheduleName());
		assertEquals("90", mirror.getSpecifiedRpo());
		assertEquals("180", mirror.getRemoteRpo());
		// The no-argument changeRpo leaves the specified RPO at the 90 set just before.
		assertEquals(OK, mirroring.changeRpo(sv1));
		assertEquals("90", mirroring.getMirror(sv1).getSpecifiedRpo());

		// The threshold is set from strings "35" and "90" and read back as the numbers 35 and 90.
		RpoThreshold threshold = new RpoThreshold();
		threshold.setIncreasePercentage("35");
		threshold.setIncreaseAbsolute("90");
		assertEquals(OK, mirroring.setRpoThreshold(threshold));
		RpoThreshold read = mirroring.getRpoThreshold().iterator().next();
		assertEquals(35, read.getIncreasePercentage());
		assertEquals(90, read.getIncreaseAbsolute());

		// sv1 now uses hourly, so removing every4h drops the count from 2 to 1.
		assertEquals(OK, mirroring.deleteSchedule("every4h"));
		assertEquals(1, mirroring.getSchedules().size());
	}

	@Test
	void snapshotMirrorsAndSyncJobs() throws Exception {
		RemoteMirroringService mirroring = mirroring("mirrored_vol");
		VolumeScope scope = new VolumeScope("mirrored_vol");
		assertEquals(OK, mirroring.createMirror(new VolumeMirror("remote", "mirrored_vol", "mirrored_vol_slave")));
		// The one current job and the two past jobs, including the size "7200", come from the
		// system's data file, not from anything this test did.
		assertEquals(1, mirroring.getSyncJob(scope).size());
		assertEquals(2, mirroring.getPastSyncJobs(scope).size());
		assertEquals("7200", mirroring.getPastSyncJobs(scope).iterator().next().getJobSize());

		assertEquals(OK, mirroring.createSnapshotMirror(scope, "snap_a", "snap_a_slave"));
		assertEquals(OK, mirroring.createSnapshotMirror(scope, "snap_b", "snap_b_slave", 2, 3));
		// The 3 is the one preloaded job plus one job each for snap_a and snap_b.
		assertEquals(3, mirroring.getSyncJobs().size());
		SyncJob job = mirroring.getSyncJob(scope).stream().filter(j -> "snap_a".equals(j.getSourceSnap())).findFirst().get();
		assertEquals(JobType.Snapshot_Mirror, job.getJobType());
		// Cancelling drops both snapshot-mirror jobs for the scope, leaving the 1 counted before
		// they were made.
		assertEquals(OK, mirroring.cancelSnapshotMirror(scope));
		assertEquals(1, mirroring.getSyncJob(scope).size());
	}

	@Test
	void missingMirrorIsACommandError() throws Exception {
		// No volume is created here, so the scope names nothing. The system's error code is raised
		// as an XIVCommandException and read through getCode.
		RemoteMirroringService mirroring = new RemoteMirroringServiceImpl(connected());
		XIVCommandException error = assertThrows(XIVCommandException.class,
				() -> mirroring.activateMirror(new VolumeScope("no_such_volume")));
		assertEquals("MIRROR_DOES_NOT_EXIST", error.getCode());
	}
}
