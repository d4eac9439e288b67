/*
 * The stand-in storage system: a plain stand-in for the device, not the device. It speaks the
 * command protocol of ../shared/PROTOCOL.md over TLS on loopback, keeps its objects in memory
 * (Store), seeded from its data file (system.xml), and carries out the commands of its table.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import standin.Store.Failure;

public class StorageSystem implements AutoCloseable {

	/** One command of the table: its arguments in, the objects it lists out (null for a change). */
	interface Handler {
		List<Element> run(Map<String, String> arguments) throws Failure;
	}

	private final Store store;
	private final Map<String, Handler> commands = new HashMap<String, Handler>();
	private final List<ServerSocket> servers = new ArrayList<ServerSocket>();

	/** Event severities, lowest first. */
	private static final List<String> SEVERITIES = List.of("INFORMATIONAL", "WARNING", "MINOR", "MAJOR", "CRITICAL");
	/** How an event's timestamp is written, and how event_list's after and before arguments come. */
	private static final DateTimeFormatter TIMESTAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final DateTimeFormatter FILTER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd.HH:mm:ss");

	/** The running command's user, the data of its event and, where it has two, which code. */
	private String user;
	private Element eventData;
	private String eventCode;
	/** Events are numbered apart from the other objects, from 0, their index and id alike. */
	private int events = 0;

	/**
	 * Starts the stand-in from its data file on every management interface address it lists, all
	 * on one port; port 0 takes a free one.
	 */
	public static StorageSystem start(File dataFile, int port) throws Exception {
		return new StorageSystem(dataFile, port);
	}

	/** java standin.StorageSystem [data file] [port] */
	public static void main(String[] args) throws Exception {
		File dataFile = new File(args.length > 0 ? args[0] : "stubs/standin/system.xml");
		StorageSystem system = start(dataFile, args.length > 1 ? Integer.parseInt(args[1]) : -1);
		for (ServerSocket server : system.servers) {
			System.out.println("Stand-in storage system listening on " + server.getLocalSocketAddress());
		}
	}

	private StorageSystem(File dataFile, int port) throws Exception {
		try (InputStream in = new FileInputStream(dataFile)) {
			store = new Store(parse(new InputSource(in)));
		}
		table();
		Element data = store.doc.getDocumentElement();
		if (port < 0) {
			port = Integer.parseInt(data.getAttribute("port"));
		}
		char[] password = data.getAttribute("keystore_password").toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(new File(dataFile.getParentFile(), data.getAttribute("keystore")))) {
			keyStore.load(in, password);
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(keyStore, password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keys.getKeyManagers(), null, null);
		for (Element iface : store.all("ipinterface")) {
			if ("Management".equals(Store.get(iface, "type"))) {
				ServerSocket server = tls.getServerSocketFactory().createServerSocket();
				server.bind(new InetSocketAddress(InetAddress.getByName(Store.get(iface, "address")), port));
				port = server.getLocalPort();
				servers.add(server);
				Thread accept = new Thread(() -> accept(server), "standin-accept-" + server.getLocalSocketAddress());
				accept.start();
			}
		}
	}

	public int getPort() {
		return servers.get(0).getLocalPort();
	}

	@Override
	public void close() throws Exception {
		for (ServerSocket server : servers) {
			server.close();
		}
	}

	/** A change command of the table, which may put objects into its event's data. */
	interface Change {
		void run(Map<String, String> arguments) throws Failure;
	}

	private void on(String command, Handler handler) {
		commands.put(command, handler);
	}

	/**
	 * A change command: once carried out, it appends an event about an object of the type, with
	 * the code given (null: the command's own name) and the data the command put in.
	 */
	private void change(String command, String objectType, String code, Change change) {
		on(command, a -> {
			change.run(a);
			raise(eventCode != null ? eventCode : code != null ? code : command, objectType);
			return null;
		});
	}

	/** Puts a copy of the object, under the name given, into the running command's event data. */
	private void data(String as, Element object) {
		eventData.appendChild(store.doc.renameNode(object.cloneNode(true), null, as));
	}

	/** Puts a field into the running command's event data. */
	private void data(String field, String value) {
		Store.set(eventData, field, value);
	}

	private void raise(String code, String objectType) {
		Element event = store.add("event", Integer.toString(events++));
		Store.set(event, "index", event.getAttribute("id"), "code", code,
				"severity", code.contains("DELETE") ? "WARNING" : "INFORMATIONAL", "alerting", "no", "cleared", "yes",
				"node", "1:Module:1", "user_event", "no", "user_name", user, "user_uid", "-1",
				"timestamp", now(), "description", code + " carried out", "tshooting", "", "object_type", objectType);
		event.appendChild(eventData);
	}

	private static String now() {
		return LocalDateTime.now().format(TIMESTAMP);
	}

	/** The name given, or a new one made of the base and a number. */
	private String name(String given, String base, String kind) {
		return given != null ? given : store.newName(base + "." + kind);
	}

	/** The commands the stand-in carries out. */
	private void table() {
		on("config_get", a -> store.all("config_item"));
		on("ipinterface_list", a -> store.all("ipinterface"));
		on("user_list", a -> {
			List<Element> users = new ArrayList<Element>();
			for (Element user : store.all("user")) {
				Element listed = (Element) user.cloneNode(true);
				listed.removeChild(Store.children(listed, "password").get(0));
				users.add(listed);
			}
			return users;
		});
		on("event_list", a -> {
			List<Element> events = new ArrayList<Element>();
			int beg = Integer.parseInt(a.getOrDefault("beg", "0"));
			int end = Integer.parseInt(a.getOrDefault("end", Integer.toString(Integer.MAX_VALUE)));
			int minSeverity = SEVERITIES.indexOf(a.getOrDefault("min_severity", "INFORMATIONAL"));
			LocalDateTime after = a.containsKey("after") ? LocalDateTime.parse(a.get("after"), FILTER_TIME) : LocalDateTime.MIN;
			LocalDateTime before = a.containsKey("before") ? LocalDateTime.parse(a.get("before"), FILTER_TIME) : LocalDateTime.MAX;
			for (Element event : store.list("event", a, "code", "code", "object_type", "object_type", "alerting", "alerting", "cleared", "cleared")) {
				int index = Integer.parseInt(Store.get(event, "index"));
				LocalDateTime time = LocalDateTime.parse(Store.get(event, "timestamp"), TIMESTAMP);
				if (index >= beg && index <= end && time.isAfter(after) && time.isBefore(before)
						&& SEVERITIES.indexOf(Store.get(event, "severity")) >= minSeverity) {
					events.add(event);
				}
			}
			int newest = Integer.parseInt(a.getOrDefault("max_events", Integer.toString(events.size())));
			return events.subList(Math.max(0, events.size() - newest), events.size());
		});

		// volumes
		on("vol_list", a -> store.list("volume", a, "vol", "name", "pool", "pool", "cg", "cg"));
		on("vol_by_id", a -> store.list("volume", a, "id", "id"));
		change("vol_create", "volume", "VOLUME_CREATE", a -> {
			store.need("pool", a.get("pool"));
			data("volume", store.create("volume", a.get("vol"), "size", a.get("size"), "pool", a.get("pool"),
					"cg", "", "locked", "no", "creator", user));
		});
		change("vol_rename", "volume", null, a -> {
			store.rename("volume", a.get("vol"), a.get("new_name"));
			Store.setAll(store.list("snapshot", a, "vol", "master_name"), "master_name", a.get("new_name"));
		});
		change("vol_resize", "volume", null, a -> Store.set(store.need("volume", a.get("vol")), "size", a.get("size")));
		change("vol_move", "volume", "VOLUME_MOVE", a -> {
			Element volume = store.need("volume", a.get("vol"));
			data("orig_pool", store.need("pool", Store.get(volume, "pool")));
			data("pool", store.need("pool", a.get("pool")));
			data("volume", Store.set(volume, "pool", a.get("pool")));
			Store.setAll(store.list("snapshot", a, "vol", "master_name"), "pool", a.get("pool"));
		});
		change("vol_copy", "volume", null, a -> {
			Element target = store.find("volume", "name", a.get("vol_trg"));
			if (target != null) {
				Store.remove(target);
			}
			Store.set(store.copy(store.need("volume", a.get("vol_src")), a.get("vol_trg")), "cg", "");
		});
		// vol_format here only checks that the volume exists and then raises its event, leaving
		// the volume as it was; the storage system this imitates erases the volume's data when
		// formatting.
		change("vol_format", "volume", null, a -> store.need("volume", a.get("vol")));
		change("vol_lock", "volume", null, a -> Store.set(store.need("volume", a.get("vol")), "locked", "yes"));
		change("vol_unlock", "volume", null, a -> Store.set(store.need("volume", a.get("vol")), "locked", "no"));
		change("vol_delete", "volume", "VOLUME_DELETE", a -> {
			Element volume = store.need("volume", a.get("vol"));
			data("volume", volume);
			Store.remove(volume);
			for (Element snapshot : store.list("snapshot", a, "vol", "master_name")) {
				Store.remove(snapshot);
			}
		});

		// pools
		on("pool_list", a -> store.list("pool", a, "pool", "name"));
		change("pool_create", "pool", null, a -> store.create("pool", a.get("pool"),
				"soft_size", a.getOrDefault("soft_size", a.get("size")), "hard_size", a.getOrDefault("hard_size", a.get("size")),
				"snapshot_size", a.getOrDefault("snapshot_size", "0"), "locked", "no",
				"lock_behavior", a.getOrDefault("lock_behavior", "READ_ONLY").toLowerCase(), "creator", user));
		change("pool_rename", "pool", null, a -> {
			store.rename("pool", a.get("pool"), a.get("new_name"));
			Store.setAll(store.list("volume", a, "pool", "pool"), "pool", a.get("new_name"));
			Store.setAll(store.list("cg", a, "pool", "pool"), "pool", a.get("new_name"));
			Store.setAll(store.list("snapshot", a, "pool", "pool"), "pool", a.get("new_name"));
		});
		change("pool_resize", "pool", null, a -> {
			Element pool = store.need("pool", a.get("pool"));
			for (String size : new String[] { "soft_size", "hard_size", "snapshot_size" }) {
				if (a.containsKey(size)) {
					Store.set(pool, size, a.get(size));
				}
			}
		});
		change("pool_change_config", "pool", null,
				a -> Store.set(store.need("pool", a.get("pool")), "lock_behavior", a.get("lock_behavior").toLowerCase()));
		change("pool_delete", "pool", null, a -> Store.remove(store.need("pool", a.get("pool"))));

		// consistency groups
		on("cg_list", a -> store.list("cg", a, "cg", "name"));
		change("cg_create", "cons_group", "CONS_GROUP_CREATE", a -> data("cg", store.create("cg", a.get("cg"),
				"pool", a.get("pool"), "pool_id", store.need("pool", a.get("pool")).getAttribute("id"),
				"mirrored", "no", "creator", user)));
		change("cg_add_vol", "cons_group", "CONS_GROUP_ADD_VOLUME", a -> {
			data("cg", store.need("cg", a.get("cg")));
			data("volume", Store.set(store.need("volume", a.get("vol")), "cg", a.get("cg")));
		});
		change("cg_remove_vol", "cons_group", "CONS_GROUP_REMOVE_VOLUME", a -> {
			Element volume = store.need("volume", a.get("vol"));
			data("cg", store.need("cg", Store.get(volume, "cg")));
			data("volume", Store.set(volume, "cg", ""));
		});
		change("cg_rename", "cons_group", "CONS_GROUP_RENAME", a -> {
			store.rename("cg", a.get("cg"), a.get("new_name"));
			Store.setAll(store.list("volume", a, "cg", "cg"), "cg", a.get("new_name"));
			Store.setAll(store.list("snap_group", a, "cg", "cg"), "cg", a.get("new_name"));
			Store.setAll(store.list("snapshot", a, "cg", "cg_name"), "cg_name", a.get("new_name"));
			data("cg", store.need("cg", a.get("new_name")));
			data("old_name", a.get("cg"));
		});
		change("cg_move", "cons_group", "CONS_GROUP_MOVE", a -> {
			Element cg = store.need("cg", a.get("cg"));
			data("orig_pool", store.need("pool", Store.get(cg, "pool")));
			Element pool = store.need("pool", a.get("pool"));
			data("pool", pool);
			data("cg", Store.set(cg, "pool", a.get("pool"), "pool_id", pool.getAttribute("id")));
			for (Element volume : store.list("volume", a, "cg", "cg")) {
				Store.set(volume, "pool", a.get("pool"));
				Store.setAll(store.list("snapshot", Map.of("vol", Store.get(volume, "name")), "vol", "master_name"), "pool", a.get("pool"));
			}
		});
		change("cg_delete", "cons_group", "CONS_GROUP_DELETE", a -> {
			Element cg = store.need("cg", a.get("cg"));
			data("cg", cg);
			Store.remove(cg);
		});

		// snapshots
		on("snapshot_list", a -> store.list("snapshot", a, "vol", "master_name"));
		change("snapshot_create", "volume", null, a -> {
			Element volume = store.need("volume", a.get("vol"));
			if (a.containsKey("overwrite")) {
				Store.set(store.need("snapshot", a.get("overwrite")), "snapshot_time", now(), "modified", "no");
			} else {
				snapshot(volume, name(a.get("name"), a.get("vol"), "snapshot"), a.getOrDefault("delete_priority", "1"), "");
			}
		});
		change("snapshot_duplicate", "volume", null, a -> store.copy(store.need("snapshot", a.get("snapshot")),
				name(a.get("name"), a.get("snapshot"), "snapshot")));
		// snapshot_restore here only marks the master volume, or the target snapshot, as not
		// modified, because the store keeps no volume content; the storage system this imitates
		// copies the snapshot's data back onto it.
		change("snapshot_restore", "volume", null, a -> {
			Element snapshot = store.need("snapshot", a.get("snapshot"));
			Store.set(a.containsKey("target_snapshot") ? store.need("snapshot", a.get("target_snapshot"))
					: store.need("volume", Store.get(snapshot, "master_name")), "modified", "no");
		});
		change("snapshot_change_priority", "volume", null,
				a -> Store.set(store.need("snapshot", a.get("snapshot")), "delete_priority", a.get("delete_priority")));
		change("snapshot_delete", "volume", null, a -> Store.remove(store.need("snapshot", a.get("snapshot"))));

		// snap groups
		on("snap_group_list", a -> store.list("snap_group", a, "snap_group", "name", "cg", "cg"));
		change("cg_snapshots_create", "cons_group", null, a -> {
			Element cg = store.need("cg", a.get("cg"));
			data("cg", cg);
			if (a.containsKey("overwrite")) {
				Element group = store.need("snap_group", a.get("overwrite"));
				Store.set(group, "snapshot_time", now(), "modified", "no");
				Store.setAll(store.list("snapshot", a, "overwrite", "sg_name"), "snapshot_time", Store.get(group, "snapshot_time"));
				eventCode = "CONS_GROUP_SNAPSHOTS_OVERWRITE";
				data("cs_name", a.get("overwrite"));
				return;
			}
			String name = name(a.get("snap_group"), a.get("cg"), "snap_group");
			String priority = a.getOrDefault("delete_priority", "1");
			store.create("snap_group", name, "cg", a.get("cg"), "delete_priority", priority, "locked", "yes",
					"modified", "no", "snapshot_time", now());
			for (Element volume : store.list("volume", a, "cg", "cg")) {
				snapshot(volume, name + "." + Store.get(volume, "name"), priority, name);
			}
			eventCode = "CONS_GROUP_SNAPSHOTS_CREATE";
			data("cs_name", name);
		});
		change("snap_group_rename", "cons_group", "SNAPSHOT_GROUP_RENAME", a -> {
			store.rename("snap_group", a.get("snap_group"), a.get("new_name"));
			Store.setAll(store.list("snapshot", a, "snap_group", "sg_name"), "sg_name", a.get("new_name"));
			data("cs_name", a.get("snap_group"));
			data("new_name", a.get("new_name"));
		});
		change("snap_group_lock", "cons_group", "SNAPSHOT_GROUP_LOCK", a -> snapGroup(a, "locked", "yes"));
		change("snap_group_unlock", "cons_group", "SNAPSHOT_GROUP_UNLOCK", a -> snapGroup(a, "locked", "no"));
		change("snap_group_change_priority", "cons_group", "SNAPSHOT_GROUP_CHANGE_PRIORITY", a -> {
			data("old_priority", Store.get(store.need("snap_group", a.get("snap_group")), "delete_priority"));
			data("new_priority", a.get("delete_priority"));
			snapGroup(a, "delete_priority", a.get("delete_priority"));
		});
		change("snap_group_duplicate", "cons_group", "SNAPSHOT_GROUP_DUPLICATE", a -> {
			String name = name(a.get("new_snap_group"), a.get("snap_group"), "snap_group");
			store.copy(store.need("snap_group", a.get("snap_group")), name);
			for (Element snapshot : store.list("snapshot", a, "snap_group", "sg_name")) {
				Store.set(store.copy(snapshot, name + "." + Store.get(snapshot, "master_name")), "sg_name", name);
			}
			data("cs_name", a.get("snap_group"));
			data("new_cs_name", name);
		});
		change("snap_group_restore", "cons_group", "SNAPSHOT_GROUP_RESTORE", a -> {
			store.need("snap_group", a.get("snap_group"));
			if (a.containsKey("target_snap_group")) {
				Store.set(store.need("snap_group", a.get("target_snap_group")), "modified", "no");
			}
			data("cs_name", a.get("snap_group"));
		});
		change("snap_group_disband", "cons_group", "SNAPSHOT_GROUP_DISBAND", a -> {
			Store.remove(store.need("snap_group", a.get("snap_group")));
			Store.setAll(store.list("snapshot", a, "snap_group", "sg_name"), "sg_name", "");
			data("cs_name", a.get("snap_group"));
		});
		change("snap_group_delete", "cons_group", "SNAPSHOT_GROUP_DELETE", a -> {
			Store.remove(store.need("snap_group", a.get("snap_group")));
			for (Element snapshot : store.list("snapshot", a, "snap_group", "sg_name")) {
				Store.remove(snapshot);
			}
			data("cs_name", a.get("snap_group"));
		});

		// remote mirroring
		on("mirror_list", a -> store.list("mirror", a, "vol", "local_peer_name", "cg", "local_peer_name",
				"scope", "mirror_object", "sync_type", "sync_type"));
		change("mirror_create", "mirror", "MIRROR_CREATE", a -> {
			boolean volume = a.containsKey("vol");
			Element peer = store.need(volume ? "volume" : "cg", volume ? a.get("vol") : a.get("cg"));
			Element target = store.need("target", a.get("target"));
			if (a.containsKey("schedule")) {
				store.need("schedule", a.get("schedule"));
			}
			data("mirror", store.create("mirror", Store.get(peer, "name"), "local_peer_name", Store.get(peer, "name"),
					"local_peer_id", peer.getAttribute("id"), "mirror_object", volume ? "volume" : "cg",
					"remote_peer_name", volume ? a.get("slave_vol") : a.get("slave_cg"), "remote_mirror_id", "",
					"target_name", a.get("target"), "target_id", target.getAttribute("id"),
					"designation", "Primary", "current_role", "Master", "sync_type", a.getOrDefault("type", "sync_best_effort"),
					"sync_state", "Initializing", "active", "no", "connected", Store.get(target, "connected"), "operational", "no",
					"sync_progress", "0", "size_to_synchronize", "0", "estimated_sync_time", "0", "mirror_error", "No_Error",
					"specified_rpo", a.getOrDefault("rpo", ""), "remote_rpo", a.getOrDefault("remote_rpo", ""),
					"schedule_name", a.getOrDefault("schedule", ""), "remote_schedule_name", a.getOrDefault("remote_schedule", ""),
					"last_replicated_snapshot_time", "", "init_type", "online", "creator", user));
		});
		change("mirror_activate", "mirror", "MIRROR_ACTIVATE", a -> mirror(a, "active", "yes", "operational", "yes"));
		change("mirror_deactivate", "mirror", "MIRROR_DEACTIVATE", a -> {
			for (String peer : scope(a).split(",")) {
				data("mirror", Store.set(store.need("mirror", peer), "active", "no", "operational", "no"));
			}
		});
		change("mirror_switch_roles", "mirror", null, a -> {
			String role = "Master".equals(Store.get(store.need("mirror", scope(a)), "current_role")) ? "Slave" : "Master";
			mirror(a, "current_role", role, "designation", "Master".equals(role) ? "Primary" : "Secondary");
			eventCode = "MIRROR_SWITCH_ROLES_TO_" + role.toUpperCase();
		});
		change("mirror_change_role", "mirror", null, a -> {
			String role = a.getOrDefault("new_role",
					"Master".equals(Store.get(store.need("mirror", scope(a)), "current_role")) ? "Slave" : "Master");
			mirror(a, "current_role", role);
			eventCode = "MIRROR_REVERSE_ROLE_TO_" + role.toUpperCase();
		});
		change("mirror_change_designation", "mirror", null, a -> mirror(a, "designation", a.getOrDefault("new_designation",
				"Primary".equals(Store.get(store.need("mirror", scope(a)), "designation")) ? "Secondary" : "Primary")));
		change("mirror_change_schedule", "mirror", null,
				a -> mirror(a, "schedule_name", Store.get(store.need("schedule", a.get("schedule")), "name")));
		change("mirror_change_remote_schedule", "mirror", null, a -> mirror(a, "remote_schedule_name", a.get("remote_schedule")));
		change("mirror_change_rpo", "mirror", null, a -> {
			Element mirror = store.need("mirror", scope(a));
			mirror(a, "specified_rpo", a.getOrDefault("rpo", Store.get(mirror, "specified_rpo")),
					"remote_rpo", a.getOrDefault("remote_rpo", Store.get(mirror, "remote_rpo")));
		});
		change("mirror_delete", "mirror", "MIRROR_DELETE", a -> {
			mirror(a);
			Store.remove(store.need("mirror", scope(a)));
		});
		change("mirror_create_snapshot", "mirror", null, a -> {
			Element mirror = store.need("mirror", scope(a));
			store.create("sync_job", store.newName("sync_job"), "mirror_id", mirror.getAttribute("id"),
					"mirror_peer", scope(a), "source_snap", a.get("name"), "source_snap_id", "", "target_snap", a.get("slave_name"),
					"target_snap_id", "", "job_state", "pending", "part_of_cg_job", "no", "validate", "no",
					"job_type", "Snapshot_Mirror", "job_object", Store.get(mirror, "mirror_object"), "created_at", now(),
					"started_at", "", "remote_snap", a.get("slave_name"));
		});
		change("mirror_cancel_snapshot", "mirror", null, a -> {
			store.need("mirror", scope(a));
			for (Element job : store.list("sync_job", Map.of("peer", scope(a), "type", "Snapshot_Mirror", "state", "pending"),
					"peer", "mirror_peer", "type", "job_type", "state", "job_state")) {
				Store.remove(job);
			}
		});
		on("sync_job_list", a -> renamed("job", store.list("sync_job", a, "vol", "mirror_peer", "cg", "mirror_peer")));
		on("mirror_statistics_get", a -> renamed("job", store.list("past_sync_job", a, "vol", "mirror_peer", "cg", "mirror_peer")));
		on("rpo_thresholds_get", a -> store.all("rpo_events_thresholds"));
		change("rpo_thresholds_set", "mirror", null, a -> {
			for (String field : new String[] { "increase_percentage", "increase_absolute" }) {
				if (a.containsKey(field)) {
					Store.set(store.all("rpo_events_thresholds").get(0), field, a.get(field));
				}
			}
		});

		// mirror schedules
		on("schedule_list", a -> store.list("schedule", a, "schedule", "name"));
		change("schedule_create", "sync_schedule", null, a -> store.create("schedule", a.get("schedule"),
				"interval", a.get("interval"), "last_tick", "", "predefined", "no", "creator", user));
		change("schedule_rename", "sync_schedule", null, a -> {
			store.rename("schedule", a.get("schedule"), a.get("new_name"));
			Store.setAll(store.list("mirror", a, "schedule", "schedule_name"), "schedule_name", a.get("new_name"));
		});
		change("schedule_change", "sync_schedule", null,
				a -> Store.set(store.need("schedule", a.get("schedule")), "interval", a.get("interval")));
		change("schedule_delete", "sync_schedule", null, a -> Store.remove(store.need("schedule", a.get("schedule"))));

		// targets, their ports and connectivity
		on("target_list", a -> store.list("target", a, "target", "name"));
		change("target_define", "target", null, a -> store.create("target", a.get("target"), "scsi_type", a.get("protocol"),
				"xiv_target", a.getOrDefault("xiv_features", "no"), "iscsi_name", a.getOrDefault("iscsi_name", ""),
				"connected", "no", "port_list", "", "num_ports", "0", "system_id", a.getOrDefault("system_id", ""),
				"max_initialization_rate", "100", "max_resync_rate", "300", "max_syncjob_rate", "300",
				"effective_syncjob_rate", "300", "connectivity_lost_event_threshold", "30", "xscsi", "no", "creator", user));
		change("target_rename", "target", null, a -> {
			store.rename("target", a.get("target"), a.get("new_name"));
			for (String kind : new String[] { "target_port", "target_connectivity", "mirror" }) {
				Store.setAll(store.list(kind, a, "target", "target_name"), "target_name", a.get("new_name"));
			}
		});
		change("target_update", "target", null,
				a -> Store.set(store.need("target", a.get("target")), "system_id", a.get("system_id")));
		change("target_mirroring_allow", "target", null, a -> store.need("target", a.get("target")));
		change("target_delete", "target", null, a -> {
			Store.remove(store.need("target", a.get("target")));
			for (String kind : new String[] { "target_port", "target_connectivity" }) {
				for (Element object : store.list(kind, a, "target", "target_name")) {
					Store.remove(object);
				}
			}
		});
		on("target_port_list", a -> store.list("target_port", a, "target", "target_name"));
		change("target_port_add", "target", null, a -> {
			Element target = store.need("target", a.get("target"));
			String address = a.containsKey("ipaddress") ? a.get("ipaddress") : a.get("fcaddress");
			if (!store.list("target_port", a, "target", "target_name", "ipaddress", "iscsi_ip_addr", "fcaddress", "fc_wwpn").isEmpty()) {
				throw new Failure("TARGET_PORT_EXISTS", "The target has a port " + address);
			}
			Store.set(store.add("target_port", null), "target", target.getAttribute("id"), "target_name", a.get("target"),
					"scsi_type", Store.get(target, "scsi_type"), "fc_wwpn", a.getOrDefault("fcaddress", ""),
					"iscsi_ip_addr", a.getOrDefault("ipaddress", ""), "iscsi_ip_port", a.containsKey("ipaddress") ? "3260" : "",
					"active", "yes");
			ports(target);
		});
		change("target_port_activate", "target", null, a -> Store.set(port(a), "active", "yes"));
		change("target_port_deactivate", "target", null, a -> Store.set(port(a), "active", "no"));
		change("target_port_delete", "target", null, a -> {
			Store.remove(port(a));
			ports(store.need("target", a.get("target")));
		});
		on("target_connectivity_list", a -> store.list("target_connectivity", a, "target", "target_name"));
		change("target_connectivity_define", "target", null, a -> {
			Element target = store.need("target", a.get("target"));
			port(a);
			if (!connectivity(a).isEmpty()) {
				throw new Failure("CONNECTIVITY_EXISTS", "The target is connected so already");
			}
			Store.set(store.add("target_connectivity", null), "target_name", a.get("target"), "target_id", target.getAttribute("id"),
					"remote_port_address", a.containsKey("ipaddress") ? a.get("ipaddress") : a.get("fcaddress"),
					"local_fc_port", a.getOrDefault("local_port", ""), "local_ip_port", a.getOrDefault("local_ipinterface", ""),
					"active", "no", "up", "no");
		});
		change("target_connectivity_activate", "target", "TARGET_CONNECTION_ESTABLISHED", a -> {
			Store.set(need(connectivity(a), "CONNECTIVITY_DOES_NOT_EXIST"), "active", "yes", "up", "yes");
			data("target", Store.set(store.need("target", a.get("target")), "connected", "yes"));
		});
		change("target_connectivity_deactivate", "target", null, a -> {
			Store.set(need(connectivity(a), "CONNECTIVITY_DOES_NOT_EXIST"), "active", "no", "up", "no");
			Element target = store.need("target", a.get("target"));
			if (store.list("target_connectivity", Map.of("target", a.get("target"), "up", "yes"),
					"target", "target_name", "up", "up").isEmpty()) {
				data("target", Store.set(target, "connected", "no"));
				eventCode = "TARGET_DISCONNECTED";
			}
		});
		change("target_connectivity_delete", "target", null, a -> Store.remove(need(connectivity(a), "CONNECTIVITY_DOES_NOT_EXIST")));

		// fibre channel ports and the hosts logged in to them
		on("fc_port_list", a -> store.list("fc_port", a, "module", "module", "fcport", "component_id"));
		change("fc_port_reset", "target", null, a -> {
			Element port = store.find("fc_port", "component_id", a.get("fc_port"));
			if (port == null) {
				throw new Failure("COMPONENT_DOES_NOT_EXIST", "No fibre channel port " + a.get("fc_port"));
			}
			Store.set(port, "resets", Integer.toString(Integer.parseInt(Store.get(port, "resets")) + 1));
		});
		on("fc_connectivity_list", a -> {
			Map<String, String> filters = new HashMap<String, String>(a);
			filters.remove("logged_in", "no"); // logged_in=no lists every host, yes only those logged in
			return store.list("fc_remote_port", filters, "wwpn", "wwpn", "module", "module", "fc_port", "fc_port",
					"role", "role", "logged_in", "logged_in");
		});
	}

	/** The volume or consistency group that a mirror command names. */
	private static String scope(Map<String, String> a) {
		return a.containsKey("vol") ? a.get("vol") : a.get("cg");
	}

	/** Sets fields of the mirror that the command names, and puts it into the event data. */
	private void mirror(Map<String, String> a, String... fields) throws Failure {
		data("mirror", Store.set(store.need("mirror", scope(a)), fields));
	}

	/** The port of the target that the command names by its address. */
	private Element port(Map<String, String> a) throws Failure {
		return need(store.list("target_port", a, "target", "target_name", "ipaddress", "iscsi_ip_addr", "fcaddress", "fc_wwpn"),
				"TARGET_PORT_DOES_NOT_EXIST");
	}

	/** The connectivity links from the local port or interface to the target's port that the command names. */
	private List<Element> connectivity(Map<String, String> a) {
		return store.list("target_connectivity", a, "target", "target_name", "ipaddress", "remote_port_address",
				"fcaddress", "remote_port_address", "local_port", "local_fc_port", "local_ipinterface", "local_ip_port");
	}

	private static Element need(List<Element> found, String code) throws Failure {
		if (found.isEmpty()) {
			throw new Failure(code, "The target has no such port or connectivity");
		}
		return found.get(0);
	}

	/** Writes the target's port_list and num_ports from its ports. */
	private void ports(Element target) {
		List<String> addresses = new ArrayList<String>();
		for (Element port : store.list("target_port", Map.of("target", Store.get(target, "name")), "target", "target_name")) {
			addresses.add(Store.get(port, "fc_wwpn") + Store.get(port, "iscsi_ip_addr"));
		}
		Store.set(target, "port_list", String.join(",", addresses), "num_ports", Integer.toString(addresses.size()));
	}

	/** Copies of the objects under another element name, for kinds that a reply names alike. */
	private List<Element> renamed(String name, List<Element> objects) {
		List<Element> copies = new ArrayList<Element>();
		for (Element object : objects) {
			copies.add((Element) store.doc.renameNode(object.cloneNode(true), null, name));
		}
		return copies;
	}

	/** A new snapshot of the volume, in the snap group named (or none). */
	private void snapshot(Element volume, String name, String priority, String snapGroup) throws Failure {
		store.create("snapshot", name, "master_name", Store.get(volume, "name"), "master_id", volume.getAttribute("id"),
				"size", Store.get(volume, "size"), "pool", Store.get(volume, "pool"), "cg_name", Store.get(volume, "cg"),
				"sg_name", snapGroup, "delete_priority", priority, "locked", "yes", "modified", "no",
				"snapshot_time", now(), "creator", user);
	}

	/** Sets the field of the snap group that the command names, and of its snapshots. */
	private void snapGroup(Map<String, String> a, String field, String value) throws Failure {
		Store.set(store.need("snap_group", a.get("snap_group")), field, value);
		Store.setAll(store.list("snapshot", a, "snap_group", "sg_name"), field, value);
		data("cs_name", a.get("snap_group"));
	}

	private void accept(ServerSocket server) {
		while (!server.isClosed()) {
			try {
				Socket socket = server.accept();
				Thread session = new Thread(() -> serve(socket), "standin-session");
				session.setDaemon(true);
				session.start();
			} catch (Exception closed) {
				return;
			}
		}
	}

	private void serve(Socket socket) {
		try (Socket open = socket;
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
				PrintWriter out = new PrintWriter(socket.getOutputStream())) {
			for (String line; (line = in.readLine()) != null;) {
				if (!line.isBlank()) {
					out.print(answer(line));
					out.flush();
				}
			}
		} catch (Exception gone) {
			// the client went away
		}
	}

	/** The reply to one command line. */
	String answer(String line) throws Exception {
		Element command = parse(new InputSource(new StringReader(line))).getDocumentElement();
		Map<String, String> options = new HashMap<String, String>();
		Map<String, String> arguments = new LinkedHashMap<String, String>();
		for (Element parameter : Store.children(command, null)) {
			("option".equals(parameter.getNodeName()) ? options : arguments)
					.put(parameter.getAttribute("name"), parameter.getAttribute("value"));
		}
		String code = "SUCCESS";
		String status = "Command completed successfully";
		List<Element> listed = null;
		synchronized (store) {
			try {
				Element user = store.find("user", "name", options.get("user"));
				if (user == null || !Store.get(user, "password").equals(options.get("password"))) {
					throw new Failure("LOGIN_FAILED", "Unknown user or wrong password");
				}
				this.user = options.get("user");
				eventData = store.doc.createElement("data");
				eventCode = null;
				Handler handler = commands.get(command.getAttribute("type"));
				if (handler == null) {
					throw new Failure("UNRECOGNIZED_COMMAND", "Unknown command " + command.getAttribute("type"));
				}
				listed = handler.run(arguments);
			} catch (Failure failure) {
				code = failure.code;
				status = failure.getMessage();
			}
		}
		StringBuilder reply = new StringBuilder();
		reply.append("<command id=\"").append(Store.escape(command.getAttribute("id"))).append("\">\n");
		reply.append("<aserver status=\"success\"/>\n  <response>\n");
		reply.append("    <code value=\"").append(code).append("\"/>\n");
		reply.append("    <status_str value=\"").append(Store.escape(status)).append("\"/>\n");
		if (listed != null) {
			reply.append("    <return>\n");
			for (Element object : listed) {
				Store.render(object, "      ", reply);
			}
			reply.append("    </return>\n");
		}
		return reply.append("  </response>\n</command>\n").toString();
	}

	private static Document parse(InputSource source) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document doc = builder.parse(source);
		doc.getDocumentElement().normalize();
		return doc;
	}
}
