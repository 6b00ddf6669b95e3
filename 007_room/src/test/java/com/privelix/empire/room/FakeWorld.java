package com.privelix.empire.room;

import com.privelix.empire.protocol.data.room.CrossSynMap;
import com.privelix.empire.protocol.data.server.ServerLogin;
import com.privelix.empire.protocol.data.server.ServerLoginOk;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.data.DataBeanFilter;
import com.privelix.protocol.s2s.S2SDecoder;
import com.privelix.protocol.s2s.S2SEncoder;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

/**
 * A world server's link to the room server, as the world's RoomSkeleton opens it: logs in with its
 * id, syncs maps and its cross team, then sends requests stamped with its id and keeps replies.
 */
public class FakeWorld extends IoHandlerAdapter {

	/**
	 * Guarded by its own monitor: the I/O thread adds to it while test threads search it and wait
	 * in expect.
	 */
	private final List<AbstractData> received = new ArrayList<AbstractData>();
	private NioSocketConnector connector;
	private IoSession session;
	final int serverId;

	FakeWorld(int serverId) {
		this.serverId = serverId;
	}

	/** opens the link and logs in; returns the login reply */
	AbstractData login(String password) throws Exception {
		connector = new NioSocketConnector();
		connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new S2SEncoder(), new S2SDecoder()));
		connector.getFilterChain().addLast("databean", new DataBeanFilter());
		connector.setHandler(this);
		// Connects to the room server's port from the shared test configuration and blocks until
		// the link is open.
		session = connector.connect(new InetSocketAddress("127.0.0.1", RoomTestSupport.config().getInt("port")))
				.awaitUninterruptibly().getSession();
		ServerLogin login = new ServerLogin();
		login.setId(String.valueOf(serverId));
		login.setPassword(password);
		session.write(login);
		// The first message of type 1 is taken as the reply; login() leaves it to the caller to
		// tell accept from refusal.
		return expect(AbstractData.class, d -> d.getType() == 1);
	}

	/** logs in and syncs maps with the given cross team, as RoomSkeleton does after its login */
	FakeWorld connect(int crossTeam) throws Exception {
		// empire has to equal serverpassword in the test configuration;
		// serverLoginIsAnsweredOkOrFail relies on the same value.
		if (!(login("empire") instanceof ServerLoginOk)) {
			throw new IllegalStateException("login refused");
		}
		CrossSynMap synMap = new CrossSynMap();
		// Maps 2 and 3 are the ones the pairing and map tests expect the room server to choose
		// from.
		synMap.setMapId(new int[] { 2, 3 });
		synMap.setMapNum(new int[] { 1 });
		synMap.setMaxLevel(60);
		synMap.setServiceId(serverId);
		synMap.setCrossTeam(crossTeam);
		synMap.setPwNumMode(3);
		synMap.setJhNumMode(3);
		send(synMap);
		// The sync is handled on the server's own threads, so wait until the session and its cross
		// team are registered before any test runs.
		RoomTestSupport.waitFor(() -> RoomTestSupport.sessionService().getSession(String.valueOf(serverId)) != null
				&& RoomTestSupport.sessionService().getAllTeam().contains(crossTeam));
		return this;
	}

	void send(AbstractData data) {
		// Requests carry the world's id here, while replies come back with the player id in this
		// field, which expect(Class, int) matches on.
		data.setSessionId(serverId);
		session.write(data);
	}

	@Override
	public void messageReceived(IoSession ioSession, Object message) {
		synchronized (received) {
			received.add((AbstractData) message);
			// notifyAll wakes every waiting expect, since each looks for its own class and test.
			received.notifyAll();
		}
	}

	/** waits up to 5 seconds for a message of the class that passes the test, and takes it */
	@SuppressWarnings("unchecked")
	<T extends AbstractData> T expect(Class<T> clazz, Predicate<T> test) throws InterruptedException {
		// One deadline for the whole wait, so wake-ups for other messages never stretch it past 5
		// seconds.
		long end = System.currentTimeMillis() + 5000;
		synchronized (received) {
			while (true) {
				for (Iterator<AbstractData> it = received.iterator(); it.hasNext();) {
					AbstractData data = it.next();
					if (clazz.isInstance(data) && test.test((T) data)) {
						// A match is removed, so a second expect needs a second message; messages
						// that do not match stay for later calls.
						it.remove();
						return (T) data;
					}
				}
				long wait = end - System.currentTimeMillis();
				if (wait <= 0) {
					return null;
				}
				// wait releases the lock so messageReceived can add; each wake-up searches the
				// whole list again.
				received.wait(wait);
			}
		}
	}

	<T extends AbstractData> T expect(Class<T> clazz, int playerId) throws InterruptedException {
		return expect(clazz, d -> d.getSessionId() == playerId);
	}

	void close() {
		connector.dispose(true);
	}
}
