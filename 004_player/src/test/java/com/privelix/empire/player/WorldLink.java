/*
 * Acts as a world server in player-server tests: it connects to a local port, logs in with a
 * ServerLogin and queues every decoded incoming message. MINA's IO thread fills the queue through
 * messageReceived while the test thread drains it with expect; call close when done.
 */
package com.privelix.empire.player;

import com.privelix.empire.protocol.data.server.ServerLogin;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.data.DataBeanFilter;
import com.privelix.protocol.s2s.S2SDecoder;
import com.privelix.protocol.s2s.S2SEncoder;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

/**
 * A fake world server's link to the player server: logs in like the world's PlayerSkeleton and
 * queues every message it gets.
 */
class WorldLink extends IoHandlerAdapter {

	private final NioSocketConnector connector = new NioSocketConnector();
	/**
	 * Unbounded, so the IO thread's add never blocks; any message that expect takes off, matched
	 * or skipped, is gone for later calls.
	 */
	private final BlockingQueue<AbstractData> received = new LinkedBlockingQueue<AbstractData>();
	private IoSession session;

	WorldLink(int port, String id, String password) {
		// Inbound data meets the filters in the order they were added, so bytes are decoded before
		// DataBeanFilter sees them; both filters and the handler are set before connect so the
		// first reply is caught.
		connector.getFilterChain().addLast("uwap2codec", new ProtocolCodecFilter(new S2SEncoder(), new S2SDecoder()));
		connector.getFilterChain().addLast("uwap2databean", new DataBeanFilter());
		connector.setHandler(this);
		session = connector.connect(new InetSocketAddress("127.0.0.1", port)).awaitUninterruptibly().getSession();
		ServerLogin login = new ServerLogin();
		login.setId(id);
		login.setPassword(password);
		send(login);
	}

	@Override
	public void messageReceived(IoSession ioSession, Object message) {
		received.add((AbstractData) message);
	}

	void send(AbstractData data) {
		session.write(data);
	}

	<T extends AbstractData> T expect(Class<T> clazz) throws InterruptedException {
		return expect(clazz, 3000);
	}

	/** the next message of that class, skipping others (the periodic broadcasts); null on timeout */
	@SuppressWarnings("unchecked")
	<T extends AbstractData> T expect(Class<T> clazz, long millis) throws InterruptedException {
		// Absolute deadline: with 3000 ms and a wrong-class message arriving after 1000 ms, the
		// next poll waits at most about 2000 ms.
		long end = System.currentTimeMillis() + millis;
		AbstractData data;
		while ((data = received.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
			// Exact class match, so a subclass of clazz is skipped like any other message.
			if (data.getClass() == clazz) {
				return (T) data;
			}
		}
		return null;
	}

	void close() {
		connector.dispose();
	}
}
