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
		store = new Store(parse(new InputSource(new FileInputStream(dataFile))));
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
		table();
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

	private void on(String command, Handler handler) {
		commands.put(command, handler);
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
		on("event_list", a -> store.all("event"));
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
