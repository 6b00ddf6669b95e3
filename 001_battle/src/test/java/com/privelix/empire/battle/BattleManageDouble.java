package com.privelix.empire.battle;

import com.privelix.empire.protocol.data.battle.CrossSynBattleData;
import com.privelix.empire.protocol.data.battle.CrossSynPlayerData;
import com.privelix.empire.protocol.data.battle.CrossSynServerData;
import com.privelix.empire.protocol.data.server.ServerLogin;
import com.privelix.empire.protocol.data.server.ServerLoginOk;
import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.data.DataBeanFilter;
import com.privelix.protocol.s2s.S2SDecoder;
import com.privelix.protocol.s2s.S2SEncoder;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

/**
 * Plays battle-manage for the tests on its port: accepts the battle server's login, sends it
 * messages the way battle-manage relays them, and keeps what it sends back, with the messages
 * inside CrossSynPlayerData and CrossSynServerData unwrapped.
 */
class BattleManageDouble extends IoHandlerAdapter {

	/** a message the battle server sent: to a player (playerId) or to servers */
	static class Sent {
		/**
		 * 0 for messages to servers; take with player id 0 matches any message.
		 */
		int playerId;
		AbstractData data;
	}

	private final List<Sent> sent = new ArrayList<Sent>();
	private NioSocketAcceptor acceptor;
	/**
	 * Written by the I/O thread on login and read by the test thread in send; volatile makes the
	 * write visible there.
	 */
	private volatile IoSession session;

	void start(int port) throws IOException {
		acceptor = new NioSocketAcceptor();
		// Lets the port be bound again right after an earlier run closed it.
		acceptor.setReuseAddress(true);
		acceptor.getFilterChain().addLast("codec", new ProtocolCodecFilter(new S2SEncoder(), new S2SDecoder()));
		acceptor.getFilterChain().addLast("databean", new DataBeanFilter());
		acceptor.setHandler(this);
		acceptor.bind(new InetSocketAddress("127.0.0.1", port));
	}

	void stop() {
		// Does not wait for the I/O threads to end.
		acceptor.dispose(false);
	}

	@Override
	public void messageReceived(IoSession ioSession, Object message) throws Exception {
		AbstractData data = (AbstractData) message;
		Sent s = new Sent();
		s.data = data;
		if (data instanceof ServerLogin) {
			session = ioSession;
			ioSession.write(new ServerLoginOk());
			// The login is answered but not recorded, so take never returns it.
			return;
		} else if (data instanceof CrossSynPlayerData) {
			s.playerId = ((CrossSynPlayerData) data).getPlayerId();
			// Keeps the inner message, so tests match on its own type and not on the wrapper.
			s.data = ProtocolManager.makeObject(((CrossSynPlayerData) data).getData());
		} else if (data instanceof CrossSynServerData) {
			s.data = ProtocolManager.makeObject(((CrossSynServerData) data).getData());
		}
		// sent is shared with take on the test thread; notifyAll wakes a take that is waiting.
		synchronized (sent) {
			sent.add(s);
			sent.notifyAll();
		}
	}

	/** sends a message to the battle server as battle-manage does */
	void send(AbstractData data) {
		// session is null until the battle server's login arrives, so sending before that throws
		// NullPointerException.
		session.write(data);
	}

	/** sends a player's message into a battle, wrapped as the world server wraps it */
	void toBattle(int battleId, AbstractData data) {
		CrossSynBattleData csbd = new CrossSynBattleData();
		csbd.setBattleId(battleId);
		csbd.setData(ProtocolManager.makeSegment(data).getByteArray());
		send(csbd);
	}

	/** waits up to 5 s for, and takes, the first message of the type sent to the player (0: any) */
	<T extends AbstractData> T take(Class<T> type, int playerId) throws InterruptedException {
		long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(5);
		synchronized (sent) {
			while (true) {
				for (Sent s : sent) {
					if (type.isInstance(s.data) && (playerId == 0 || s.playerId == playerId)) {
						// Returning right after the remove keeps the loop from going on over the
						// changed list.
						sent.remove(s);
						return type.cast(s.data);
					}
				}
				long left = end - System.currentTimeMillis();
				if (left <= 0) {
					return null;
				}
				// Wakes on a new message or when the time left runs out; the loop checks again
				// either way, which also covers spurious wakeups.
				sent.wait(left);
			}
		}
	}
}
