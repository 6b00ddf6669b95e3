/*
 * Plays the remote end of the battle-manage server in tests: login connects with the same S2S
 * codec and DataBeanFilter chain, sends ServerLogin and returns without waiting for the answer.
 * loggedIn then waits for ServerLoginOk. MINA's I/O thread adds each decoded message to a queue in
 * messageReceived, and next takes messages off it on the test thread, skipping those of other
 * classes. close ends the session, disposes the connector and pauses.
 */
package com.privelix.empire.battlemanage;

import com.privelix.empire.battlemanage.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.server.ServerLogin;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.data.DataBeanFilter;
import com.privelix.protocol.s2s.S2SDecoder;
import com.privelix.protocol.s2s.S2SEncoder;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.commons.configuration.Configuration;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

/**
 * A world, battle or room server as the battle-manage server sees it: a socket link that logs in
 * and keeps what it receives.
 */
class LinkedServer extends IoHandlerAdapter {

	/**
	 * Filled on MINA's I/O thread and drained by next on the test thread; the blocking queue hands
	 * messages over between the two.
	 */
	private final BlockingQueue<AbstractData> received = new LinkedBlockingQueue<AbstractData>();
	private final NioSocketConnector connector = new NioSocketConnector();
	private IoSession session;

	static LinkedServer login(String id, String password) {
		Configuration config = ServiceManager.getManager().getConfiguration();
		LinkedServer server = new LinkedServer();
		server.connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new S2SEncoder(), new S2SDecoder()));
		server.connector.getFilterChain().addLast("databean", new DataBeanFilter());
		server.connector.setHandler(server);
		// Blocks until the connect attempt ends; MINA's getSession throws if the connection could
		// not be made.
		server.session = server.connector.connect(new InetSocketAddress(config.getString("serverip"), config.getInt("port")))
				.awaitUninterruptibly().getSession();
		ServerLogin login = new ServerLogin();
		login.setId(id);
		login.setPassword(password);
		server.send(login);
		return server;
	}

	static LinkedServer loggedIn(String id) throws Exception {
		LinkedServer server = login(id, "empire");
		// Waits up to 3 seconds for the login answer; messages of other classes that arrive first
		// are thrown away.
		server.next(com.privelix.empire.protocol.data.server.ServerLoginOk.class);
		return server;
	}

	@Override
	public void messageReceived(IoSession ioSession, Object message) {
		// DataBeanFilter sits before this handler, so message is already an AbstractData bean.
		received.add((AbstractData) message);
	}

	void send(AbstractData data) {
		session.write(data);
	}

	/** the next message of the given class, skipping others; null after 3s */
	@SuppressWarnings("unchecked")
	<T extends AbstractData> T next(Class<T> type) throws InterruptedException {
		// The deadline is fixed once, so skipped messages share the 3 seconds: after 2.5 s of
		// skipping, the next poll waits at most 0.5 s, and a negative wait makes poll return at
		// once.
		long end = System.currentTimeMillis() + 3000;
		for (AbstractData data; (data = received.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null;) {
			if (type.isInstance(data)) {
				return (T) data;
			}
		}
		return null;
	}

	void close() throws InterruptedException {
		// Waits for the close to finish before disposing the connector and its I/O threads.
		session.closeNow().awaitUninterruptibly();
		connector.dispose();
		// lets the battle-manage server see the close before the next test logs in
		Thread.sleep(300);
	}
}
