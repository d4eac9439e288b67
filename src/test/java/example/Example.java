/*
 * Connects a client to the host and port given, with the user and password given, and reads the
 * serial number through the first connection of its pool. After a one-second wait it walks every
 * node connection in that pool, then lists the IP interfaces through a service built on the same
 * pool, and disconnects.
 */
package example;

import com.ibm.replication.hw.xiv.PasswordCredentials;
import com.ibm.replication.hw.xiv.XIVClient;
import com.ibm.replication.hw.xiv.XIVNodeConnection;
import com.ibm.replication.hw.xiv.ip.IPInterface;
import com.ibm.replication.hw.xiv.ip.IPInterfaceServiceImpl;

import java.net.InetSocketAddress;

/**
 * The README's example: connect, print the serial number and the nodes, list the IP interfaces,
 * disconnect. Arguments: host port user password.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		// Needs four arguments in this order; fewer throw ArrayIndexOutOfBoundsException, and a
		// port that is not a whole number throws NumberFormatException before any connection is
		// tried.
		XIVClient client = new XIVClient(new InetSocketAddress(args[0], Integer.parseInt(args[1])),
				new PasswordCredentials(args[2], args[3]));
		client.connect();
		System.out.println("Serial number: " + client.getConnectionPool().getConnection().getConfiguration().getSerialNumber());
		Thread.sleep(1000); // discovery of the other nodes runs in the background
		for (XIVNodeConnection node : client.getConnectionPool()) {
			System.out.println("Node: " + node.getNodeConnectionInfo());
		}
		for (IPInterface iface : new IPInterfaceServiceImpl(client.getConnectionPool()).getInterfaces()) {
			System.out.println("IP interface: " + iface.getName() + " " + iface.getType() + " " + iface.getIPAddress());
		}
		client.disconnect();
	}
}
