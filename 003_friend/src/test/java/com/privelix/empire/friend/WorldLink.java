package com.privelix.empire.friend;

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
 * A world server's side of the link in the tests: logs in over a real socket and keeps every
 * message the server sends it.
 */
class WorldLink extends IoHandlerAdapter {

	private final NioSocketConnector connector = new NioSocketConnector();
	private final BlockingQueue<AbstractData> received = new LinkedBlockingQueue<AbstractData>();
	private IoSession session;

	/** connects, logs in as the given server id and returns the login reply */
	AbstractData login(int port, String id, String password) throws Exception {
		// Filters are added here, so each WorldLink can log in only once.
		connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new S2SEncoder(), new S2SDecoder()));
		connector.getFilterChain().addLast("databean", new DataBeanFilter());
		connector.setHandler(this);
		session = connector.connect(new InetSocketAddress("127.0.0.1", port)).awaitUninterruptibly().getSession();
		ServerLogin login = new ServerLogin();
		login.setId(id);
		login.setPassword(password);
		send(login);
		// The first message received is taken as the login reply. ServerLoginHandler sends Ok or
		// Fail before any delayed data.
		return next();
	}

	void send(AbstractData data) {
		session.write(data);
	}

	/** the next message the server sent, or null after 5 seconds */
	AbstractData next() throws InterruptedException {
		// Returns a message of any class, in arrival order.
		return received.poll(5, TimeUnit.SECONDS);
	}

	void close() {
		connector.dispose();
	}

	@Override
	public void messageReceived(IoSession ioSession, Object message) {
		// Called on MINA's I/O thread. The blocking queue passes messages to the test thread.
		received.add((AbstractData) message);
	}
}
