/*
 * Drives the volume, pool, consistency-group, snapshot and snap-group services against the
 * StorageSystem that StandInTestBase starts. Each test creates the pools and objects it needs
 * under its own name prefix, so tests sharing the system do not collide. After each change the
 * test reads the listing again and compares names sorted by the names helper, which
 * RemoteMirroringTest also uses. The last test checks that refused commands surface as
 * XIVCommandException carrying the system's error code.
 */
package com.ibm.replication.hw.xiv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.replication.hw.xiv.cg.ConsistencyGroup;
import com.ibm.replication.hw.xiv.cg.ConsistencyGroupService;
import com.ibm.replication.hw.xiv.cg.ConsistencyGroupServiceImpl;
import com.ibm.replication.hw.xiv.pool.LockBehaviorType;
import com.ibm.replication.hw.xiv.pool.Pool;
import com.ibm.replication.hw.xiv.pool.StoragePoolService;
import com.ibm.replication.hw.xiv.pool.StoragePoolServiceImpl;
import com.ibm.replication.hw.xiv.snapgroup.SnapGroup;
import com.ibm.replication.hw.xiv.snapgroup.SnapGroupListSearchType;
import com.ibm.replication.hw.xiv.snapgroup.SnapGroupService;
import com.ibm.replication.hw.xiv.snapgroup.SnapGroupServiceImpl;
import com.ibm.replication.hw.xiv.snapshot.Snapshot;
import com.ibm.replication.hw.xiv.snapshot.SnapshotService;
import com.ibm.replication.hw.xiv.snapshot.SnapshotServiceImpl;
import com.ibm.replication.hw.xiv.utils.DeletePriorityType;
import com.ibm.replication.hw.xiv.volume.Volume;
import com.ibm.replication.hw.xiv.volume.VolumeListSearchType;
import com.ibm.replication.hw.xiv.volume.VolumeService;
import com.ibm.replication.hw.xiv.volume.VolumeServiceImpl;

import java.util.Collection;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * Volumes, pools, consistency groups, snapshots and snap groups through their
 * services, each change seen in the next listing.
 */
class StorageObjectsTest extends StandInTestBase {

	private static final String OK = "SUCCESS";

	/**
	 * Maps each object to its name and sorts, so results compare with List.of whatever order the
	 * listing returns. A null name would make sorted() throw a NullPointerException. It is
	 * package-private static so RemoteMirroringTest can reuse it.
	 */
	static <T> List<String> names(Collection<T> objects, Function<T, String> name) {
		return objects.stream().map(name).sorted().collect(Collectors.toList());
	}

	@Test
	void volumes() throws Exception {
		ConnectionPool pool = connected();
		StoragePoolService pools = new StoragePoolServiceImpl(pool);
		VolumeService volumes = new VolumeServiceImpl(pool);
		// Pools come first because createVolume names the pool; these calls' results are not
		// checked.
		pools.createPool("vp1", 100L, 20L);
		pools.createPool("vp2", 100L, 20L);
		assertEquals(OK, volumes.createVolume("v1", "vp1", 17L));
		assertEquals(OK, volumes.createVolume("v2", "vp1", 34L));
		// An exact list, because vp1 was created in this test and holds only its volumes.
		assertEquals(List.of("v1", "v2"), names(volumes.getVolumes(VolumeListSearchType.POOL, "vp1"), Volume::getName));

		// Every later call uses the new name v1b: resize 17 to 51, move from vp1 to vp2, lock,
		// format. All of it is then read back in one listing.
		assertEquals(OK, volumes.renameVolume("v1", "v1b"));
		assertEquals(OK, volumes.resizeVolume("v1b", 51L));
		assertEquals(OK, volumes.moveVolume("v1b", "vp2"));
		assertEquals(OK, volumes.lockVolume("v1b"));
		assertEquals(OK, volumes.formatVolume("v1b"));
		Volume moved = volumes.getVolumes(VolumeListSearchType.VOLUME, "v1b").iterator().next();
		// Sizes come back as strings, so the resize to 51L is compared with "51".
		assertEquals("51", moved.getSize());
		assertEquals("vp2", moved.getPoolName());
		assertTrue(moved.isLocked());
		assertEquals("v1b", volumes.getVolumeById(moved.getId()).getName());
		// An unknown id gives null, whereas an unknown name in renameVolume throws (see the last
		// test).
		assertNull(volumes.getVolumeById("no such id"));
		assertEquals(OK, volumes.unlockVolume("v1b"));
		assertFalse(volumes.getVolumeById(moved.getId()).isLocked());

		// The copy v3 takes v2's size of 34. After v2 is deleted, vp1 holds only v3, since v1b
		// moved to vp2.
		assertEquals(OK, volumes.copyVolume("v2", "v3"));
		assertEquals("34", volumes.getVolumes(VolumeListSearchType.VOLUME, "v3").iterator().next().getSize());
		assertEquals(OK, volumes.deleteVolume("v2"));
		assertEquals(List.of("v3"), names(volumes.getVolumes(VolumeListSearchType.POOL, "vp1"), Volume::getName));
		// containsAll, because the full listing also holds other tests' volumes.
		assertTrue(names(volumes.getVolumes(), Volume::getName).containsAll(List.of("v1b", "v3")));

		// The name holds the XML-special characters <, &, " and >. It must reach the system and
		// come back from the listing unchanged.
		assertEquals(OK, volumes.createVolume("v<&\">", "vp1", 1L));
		assertEquals(List.of("v<&\">"), names(volumes.getVolumes(VolumeListSearchType.VOLUME, "v<&\">"), Volume::getName));
	}

	@Test
	void pools() throws Exception {
		StoragePoolService pools = new StoragePoolServiceImpl(connected());
		assertEquals(OK, pools.createPool("pp1", 100L, 20L));
		// Pools are made through all four createPool overloads. The three-size form is read back
		// as hard 200, soft 300 and snapshot 30. pp1, made without a lock behaviour, reads back as
		// READ_ONLY.
		assertEquals(OK, pools.createPool("pp2", 200L, 300L, 30L, LockBehaviorType.NO_IO));
		assertEquals(OK, pools.createPool("pp3", 100L, 20L, LockBehaviorType.NO_IO));
		assertEquals(OK, pools.createPool("pp4", 200L, 300L, 30L));
		Pool second = pools.getPools("pp2").iterator().next();
		assertEquals("200", second.getHardSize());
		assertEquals("300", second.getSoftSize());
		assertEquals(LockBehaviorType.NO_IO, second.getLockBehavior());
		assertEquals(LockBehaviorType.READ_ONLY, pools.getPools("pp1").iterator().next().getLockBehavior());

		assertEquals(OK, pools.renamePool("pp1", "pp1b"));
		// The two-size resize on pp1b reads back with soft and hard both 150 and snapshot 25. The
		// three-size resize on pp2 sets its soft size to 500.
		assertEquals(OK, pools.resizePool("pp1b", 150L, 25L));
		assertEquals(OK, pools.resizePool("pp2", 400L, 500L, 50L));
		assertEquals(OK, pools.changePool("pp1b", LockBehaviorType.NO_IO));
		Pool first = pools.getPools("pp1b").iterator().next();
		assertEquals("150", first.getSoftSize());
		assertEquals("150", first.getHardSize());
		assertEquals("25", first.getSnapshotSize());
		assertEquals(LockBehaviorType.NO_IO, first.getLockBehavior());
		assertEquals("500", pools.getPools("pp2").iterator().next().getSoftSize());

		assertEquals(OK, pools.deletePool("pp2"));
		// A deleted pool's lookup gives an empty collection rather than null.
		assertTrue(pools.getPools("pp2").isEmpty());
		assertTrue(names(pools.getPools(), Pool::getName).containsAll(List.of("pp1b", "pp3", "pp4")));
	}

	@Test
	void consistencyGroups() throws Exception {
		ConnectionPool pool = connected();
		// Two pools, so the group can later move from cp1 to cp2.
		new StoragePoolServiceImpl(pool).createPool("cp1", 100L, 20L);
		new StoragePoolServiceImpl(pool).createPool("cp2", 100L, 20L);
		VolumeService volumes = new VolumeServiceImpl(pool);
		volumes.createVolume("cv1", "cp1", 10L);
		ConsistencyGroupService groups = new ConsistencyGroupServiceImpl(pool);
		assertEquals(OK, groups.createConsistencyGroup("cg1", "cp1"));
		assertEquals(OK, groups.createConsistencyGroup("cg2", "cp1"));
		assertTrue(names(groups.getConsistencyGroups(), ConsistencyGroup::getName).containsAll(List.of("cg1", "cg2")));

		assertEquals(OK, groups.addVolumeToConsistencyGroup("cg1", "cv1"));
		// Membership is seen from the volume side, through the CG search type.
		assertEquals(List.of("cv1"), names(volumes.getVolumes(VolumeListSearchType.CG, "cg1"), Volume::getName));
		assertEquals(OK, groups.renameConsistencyGroup("cg1", "cg1b"));
		assertEquals(OK, groups.moveConsistencyGroup("cg1b", "cp2"));
		assertEquals("cp2", groups.getConsistencyGroups("cg1b").iterator().next().getPoolName());
		// The volume's group name follows the rename to cg1b.
		assertEquals("cg1b", volumes.getVolumes(VolumeListSearchType.VOLUME, "cv1").iterator().next().getConsistencyGroupName());
		// Removal takes only the volume name; afterwards the CG search for cg1b is empty.
		assertEquals(OK, groups.removeVolumeFromConsistencyGroup("cv1"));
		assertTrue(volumes.getVolumes(VolumeListSearchType.CG, "cg1b").isEmpty());

		assertEquals(OK, groups.deleteConsistencyGroup("cg2"));
		assertTrue(groups.getConsistencyGroups("cg2").isEmpty());
	}

	@Test
	void snapshots() throws Exception {
		ConnectionPool pool = connected();
		new StoragePoolServiceImpl(pool).createPool("sp1", 100L, 20L);
		new VolumeServiceImpl(pool).createVolume("sv1", "sp1", 10L);
		SnapshotService snapshots = new SnapshotServiceImpl(pool);
		assertEquals(OK, snapshots.createSnapshot("sv1", "s1"));
		// Snapshots are made through all four createSnapshot overloads: named or unnamed, each
		// with or without a delete priority. Each adds one snapshot of sv1, giving 4.
		assertEquals(OK, snapshots.createSnapshot("sv1", "s2", DeletePriorityType.PRIORITY_3));
		assertEquals(OK, snapshots.createSnapshot("sv1"));
		assertEquals(OK, snapshots.createSnapshot("sv1", DeletePriorityType.PRIORITY_2));
		assertEquals(4, snapshots.getSnapshots("sv1").size());
		Snapshot second = snapshots.getSnapshots("sv1").stream().filter(s -> "s2".equals(s.getName())).findFirst().get();
		// PRIORITY_3 reads back as the string "3".
		assertEquals("3", second.getDeletePriority());
		assertEquals("sv1", second.getMasterName());

		assertEquals(OK, snapshots.changeSnapshotPriority("s1", DeletePriorityType.PRIORITY_4));
		assertEquals(OK, snapshots.overwriteSnapshot("sv1", "s1"));
		// s1 was set to PRIORITY_4 just before, and its duplicate s1copy reads back as "4".
		assertEquals(OK, snapshots.duplicateSnapshot("s1", "s1copy"));
		assertEquals(OK, snapshots.duplicateSnapshot("s1"));
		assertEquals(OK, snapshots.restoreSnapshot("s1"));
		assertEquals(OK, snapshots.restoreSnapshot("s1", "s2"));
		Snapshot copy = snapshots.getSnapshots("sv1").stream().filter(s -> "s1copy".equals(s.getName())).findFirst().get();
		assertEquals("4", copy.getDeletePriority());
		// Six is the four first made, plus s1copy and the unnamed duplicate. Overwrite and restore
		// add none.
		assertEquals(6, snapshots.getSnapshots("sv1").size());

		// s2 was the restore target just above and can still be deleted.
		assertEquals(OK, snapshots.deleteSnapshot("s2"));
		assertFalse(names(snapshots.getSnapshots("sv1"), Snapshot::getName).contains("s2"));
	}

	@Test
	void snapGroups() throws Exception {
		ConnectionPool pool = connected();
		new StoragePoolServiceImpl(pool).createPool("gp1", 100L, 20L);
		new VolumeServiceImpl(pool).createVolume("gv1", "gp1", 10L);
		ConsistencyGroupService groups = new ConsistencyGroupServiceImpl(pool);
		// Snap groups are taken of a consistency group, so gv1 is put into gcg first. These setup
		// results are not checked.
		groups.createConsistencyGroup("gcg", "gp1");
		groups.addVolumeToConsistencyGroup("gcg", "gv1");
		SnapGroupService snapGroups = new SnapGroupServiceImpl(pool);
		assertEquals(OK, snapGroups.createSnapGroup("gcg", "sg1"));
		assertEquals(OK, snapGroups.createSnapGroup("gcg", "sg2", DeletePriorityType.PRIORITY_2));
		assertEquals(OK, snapGroups.createSnapGroup("gcg"));
		assertEquals(OK, snapGroups.createSnapGroup("gcg", DeletePriorityType.PRIORITY_4));
		// Snap groups are made through all four createSnapGroup overloads, all on gcg, for a count
		// of 4.
		assertEquals(4, snapGroups.getSnapGroups(SnapGroupListSearchType.CG, "gcg").size());
		// The member volume's snapshots carry the name of the snap group they belong to.
		assertTrue(names(new SnapshotServiceImpl(pool).getSnapshots("gv1"), Snapshot::getSgName).contains("sg1"));

		assertEquals(OK, snapGroups.renameSnapGroup("sg1", "sg1b"));
		assertEquals(OK, snapGroups.unlockSnapGroup("sg1b"));
		assertEquals(OK, snapGroups.changeSnapGroupPriority("sg1b", DeletePriorityType.PRIORITY_3));
		SnapGroup renamed = snapGroups.getSnapGroups(SnapGroupListSearchType.SNAPGROUP, "sg1b").iterator().next();
		assertFalse(renamed.isLocked());
		assertEquals("3", renamed.getDeletePriority());
		assertEquals(OK, snapGroups.lockSnapGroup("sg1b"));
		assertTrue(snapGroups.getSnapGroups(SnapGroupListSearchType.SNAPGROUP, "sg1b").iterator().next().isLocked());
		assertEquals(OK, snapGroups.overwriteSnapGroup("gcg", "sg1b"));
		assertEquals(OK, snapGroups.duplicateSnapGroup("sg1b", "sg1c"));
		assertEquals(OK, snapGroups.duplicateSnapGroup("sg1b"));
		assertEquals(OK, snapGroups.restoreSnapGroup("sg1b"));
		assertEquals(OK, snapGroups.restoreSnapGroup("sg1b", "sg1c"));
		// Six is the four made above, plus sg1c and the unnamed duplicate.
		assertEquals(6, snapGroups.getSnapGroups().size());

		// Disbanding sg1c and deleting sg2 both remove a group, so the count falls from 6 to 4.
		// Afterwards gv1's snapshots include one with an empty group name, and none still names
		// sg2.
		assertEquals(OK, snapGroups.disbandSnapGroup("sg1c"));
		assertEquals(OK, snapGroups.deleteSnapGroup("sg2"));
		assertEquals(4, snapGroups.getSnapGroups().size());
		List<String> sgNames = names(new SnapshotServiceImpl(pool).getSnapshots("gv1"), Snapshot::getSgName);
		assertTrue(sgNames.contains(""));
		assertFalse(sgNames.contains("sg2"));
	}

	@Test
	void unknownNamesComeBackAsCommandErrors() throws Exception {
		VolumeService volumes = new VolumeServiceImpl(connected());
		// An unknown volume yields VOLUME_DOES_NOT_EXIST. Creating a pool whose name is taken
		// yields POOL_NAME_EXISTS, and only the second call throws.
		XIVCommandException error = assertThrows(XIVCommandException.class, () -> volumes.renameVolume("nothing", "x"));
		assertEquals("VOLUME_DOES_NOT_EXIST", error.getCode());
		StoragePoolService pools = new StoragePoolServiceImpl(connected());
		pools.createPool("twice", 10L, 1L);
		error = assertThrows(XIVCommandException.class, () -> pools.createPool("twice", 10L, 1L));
		assertEquals("POOL_NAME_EXISTS", error.getCode());
	}
}
