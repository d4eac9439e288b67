/*
 * Feeds hand-written reply text through InputStreamConsumer into AsyncResponseDispatcher, with no
 * socket, then gives the resulting Response to a command's processResponse. The tests show how a
 * command id ties a reply to its waiter and how reply codes become return values or exceptions.
 * They also show that end of stream disconnects the node.
 */
package com.ibm.replication.hw.xiv.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.replication.hw.xiv.ConnectionState;
import com.ibm.replication.hw.xiv.XIVCommandException;
import com.ibm.replication.hw.xiv.XIVException;
import com.ibm.replication.hw.xiv.XIVNodeConnection;
import com.ibm.replication.hw.xiv.commands.XMLCommand;
import com.ibm.replication.hw.xiv.utils.ParseUtils;
import com.ibm.replication.hw.xiv.volume.Volume;
import com.ibm.replication.hw.xiv.volume.VolumeCreateCommand;
import com.ibm.replication.hw.xiv.volume.VolumeListCommand;

import java.io.ByteArrayInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collection;

import org.junit.jupiter.api.Test;

/**
 * Replies in the wire format, read by InputStreamConsumer, handed on by AsyncResponseDispatcher
 * and parsed by a list and a change command.
 */
class ResponseReadingTest {

	/**
	 * Builds one reply with the given command id and code; returned is placed inside the return
	 * element. The aserver status "success" is what getResponseCode reports in run.
	 */
	private static String reply(String id, String code, String returned) {
		return "<command id=\"" + id + "\">\n<aserver status=\"success\"/>\n  <response>\n"
				+ "    <code value=\"" + code + "\"/>\n    <status_str value=\"because\"/>\n"
				+ "    <return>\n" + returned + "    </return>\n  </response>\n</command>\n";
	}

	/** The node connection that a consumer disconnects when the stream ends. */
	private static XIVNodeConnection node() {
		// Built with no client and no pool; the tests read only its connection state.
		return new XIVNodeConnection(null, new InetSocketAddress("127.0.0.1", 7778), null);
	}

	/**
	 * Registers id "12" before the consumer reads, so the dispatcher has a slot for the reply. The
	 * consumer runs on the test thread until the stream ends, and waitFor allows up to 5000 ms.
	 * Every reply passed in must therefore carry id "12". shutdown is in finally so the dispatcher
	 * stops even when processResponse throws.
	 */
	private static <T> T run(XMLCommand<T> command, String reply) throws Exception {
		AsyncResponseDispatcher dispatcher = new AsyncResponseDispatcher();
		dispatcher.start();
		try {
			dispatcher.registerForResponse("12");
			new InputStreamConsumer(new ByteArrayInputStream(reply.getBytes(StandardCharsets.UTF_8)),
					dispatcher, null, node()).run();
			Response response = dispatcher.waitFor("12", 5000);
			assertEquals("12", response.getMetaData().getCommandID());
			assertEquals("success", response.getMetaData().getResponseCode());
			return command.processResponse(response);
		} finally {
			dispatcher.shutdown();
		}
	}

	@Test
	void listAndChangeCommandsReadSuccessReplies() throws Exception {
		// Fields come from the id attribute and the value attributes of child elements; locked
		// "yes" reads as true.
		Collection<Volume> volumes = run(new VolumeListCommand(), reply("12", "SUCCESS",
				"      <volume id=\"1001\">\n        <name value=\"v1\"/>\n        <size value=\"17\"/>\n"
						+ "        <pool value=\"p1\"/>\n        <locked value=\"yes\"/>\n      </volume>\n"));
		assertEquals(1, volumes.size());
		Volume volume = volumes.iterator().next();
		assertEquals("1001", volume.getId());
		assertEquals("v1", volume.getName());
		assertEquals("17", volume.getSize());
		assertEquals("p1", volume.getPoolName());
		assertTrue(volume.isLocked());

		// A SUCCESS reply with an empty return gives CMD_SUCCESS.
		assertEquals(XMLCommand.CMD_SUCCESS,
				run(new VolumeCreateCommand("v1", "p1", 17L), reply("12", "SUCCESS", "")));
	}

	@Test
	void errorRepliesBecomeExceptions() {
		// Any code other than SUCCESS is raised as XIVCommandException, for change and list
		// commands alike. LOGIN_FAILED instead becomes an XIVException that is not an
		// XIVCommandException.
		XIVCommandException error = assertThrows(XIVCommandException.class,
				() -> run(new VolumeCreateCommand("v1", "p1", 17L), reply("12", "VOLUME_EXISTS", "")));
		assertEquals("VOLUME_EXISTS", error.getCode());
		assertThrows(XIVCommandException.class, () -> run(new VolumeListCommand(), reply("12", "POOL_DOES_NOT_EXIST", "")));

		XIVException login = assertThrows(XIVException.class,
				() -> run(new VolumeListCommand(), reply("12", ParseUtils.LOGIN_FAILED, "")));
		assertFalse(login instanceof XIVCommandException);
	}

	@Test
	void unreadableReplyIsInvalidXmlResult() {
		// The reply breaks off inside an element, and the parse failure is reported with the code
		// INVALID_XML_RESULT.
		XIVCommandException error = assertThrows(XIVCommandException.class,
				() -> run(new VolumeCreateCommand("v1", "p1", 17L), "<command id=\"12\">\n<aserver status=\"success\"/>\n  <response><code\n</command>\n"));
		assertEquals("INVALID_XML_RESULT", error.getCode());
	}

	@Test
	void endOfStreamDisconnectsTheNode() {
		XIVNodeConnection node = node();
		// An empty stream ends at once, and the consumer marks the node Disconnected. The
		// dispatcher is never started.
		new InputStreamConsumer(new ByteArrayInputStream(new byte[0]), new AsyncResponseDispatcher(), null, node).run();
		assertEquals(ConnectionState.Disconnected, node.getConnectionState());
	}
}
