/*
 * Test server that imitates battle-manage. start binds a NIO acceptor with the same S2S codec and
 * data-bean filters that the room server uses. messageReceived answers every ServerLogin with
 * ServerLoginOk and queues every CrossCreateBattle, and expect lets a test wait for a matching
 * battle. Other message types are ignored. Call start before the room server connects, and stop at
 * the end of the test.
 */
package com.privelix.empire.room;

import com.privelix.empire.protocol.data.battle.CrossCreateBattle;
import com.privelix.empire.protocol.data.server.ServerLogin;
import com.privelix.empire.protocol.data.server.ServerLoginOk;
import com.privelix.protocol.data.DataBeanFilter;
import com.privelix.protocol.s2s.S2SDecoder;
import com.privelix.protocol.s2s.S2SEncoder;

import java.net.InetSocketAddress;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

/**
 * Stands in for battle-manage on the room server's battlemanageport: accepts the room server's
 * login and keeps the battles it is asked to create.
 */
public class FakeBattleManage extends IoHandlerAdapter {

	/**
	 * Filled by MINA I/O threads and drained by the test thread, so it needs a thread-safe
	 * blocking queue.
	 */
	private final LinkedBlockingQueue<CrossCreateBattle> battles = new LinkedBlockingQueue<CrossCreateBattle>();
	private NioSocketAcceptor acceptor;

	void start(String ip, int port) throws Exception {
		acceptor = new NioSocketAcceptor();
		acceptor.setReuseAddress(true);
		acceptor.getFilterChain().addLast("codec", new ProtocolCodecFilter(new S2SEncoder(), new S2SDecoder()));
		acceptor.getFilterChain().addLast("databean", new DataBeanFilter());
		acceptor.setHandler(this);
		acceptor.bind(new InetSocketAddress(ip, port));
	}

	@Override
	public void messageReceived(IoSession session, Object message) {
		if (message instanceof ServerLogin) {
			session.write(new ServerLoginOk());
		} else if (message instanceof CrossCreateBattle) {
			battles.add((CrossCreateBattle) message);
		}
	}

	/** the next battle that passes the test, within 10 seconds (pairing runs once a second) */
	CrossCreateBattle expect(Predicate<CrossCreateBattle> test) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		CrossCreateBattle battle;
		// The wait shrinks as time passes: after 7 seconds, poll waits at most 3 more. A battle
		// that fails the test is removed and lost. Null comes back once 10 seconds pass without a
		// match.
		while ((battle = battles.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
			if (test.test(battle)) {
				return battle;
			}
		}
		return null;
	}

	void stop() {
		acceptor.unbind();
		// dispose(true) also waits for the acceptor's threads to end before returning.
		acceptor.dispose(true);
	}
}
