package com.privelix.empire.world.thread;

import com.privelix.empire.world.Client;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;

import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

/**
 * Keeps the dispatch connections of the client port, writes to them, and once a minute logs each
 * connection's online count and tells it the current and maximum player counts.
 */
public class ConnectThread implements Runnable {

	private static final Logger log = Logger.getLogger(ConnectThread.class);

	private static final long INTERVAL = 60 * 1000L;

	/**
	 * Iteration reads a snapshot of the list, so adding or removing a connection during a
	 * broadcast or the minute loop throws nothing.
	 */
	private final CopyOnWriteArrayList<ConnectSession> sessions = new CopyOnWriteArrayList<ConnectSession>();

	private NioSocketAcceptor acceptor;

	public void start() {
		Thread thread = new Thread(this, "ConnectThread");
		thread.setDaemon(true);
		thread.start();
	}

	@Override
	public void run() {
		while (true) {
			try {
				Thread.sleep(INTERVAL);
				// Seconds since the epoch, cut to int for notifyMaxPlayer.
				int now = (int) (System.currentTimeMillis() / 1000);
				for (ConnectSession session : sessions) {
					session.loginOnline();
					session.notifyMaxPlayer(now);
				}
			} catch (Throwable e) {
				log.error("", e);
			}
		}
	}

	public void addConnect(ConnectSession session) {
		sessions.add(session);
	}

	public void removeConnect(ConnectSession session) {
		sessions.remove(session);
	}

	public ConnectSession[] getConnectSession() {
		// Returns a copy; changing the array does not change the kept connections.
		return sessions.toArray(new ConnectSession[0]);
	}

	/** writes to every dispatch connection */
	public void broadcast(AbstractData data) {
		for (ConnectSession session : sessions) {
			session.write(data);
		}
	}

	/** writes to one dispatch connection, for messages any of them may pass on */
	public void writeOne(AbstractData data) {
		// Only the first connection is written to. With no connections the message is dropped.
		for (ConnectSession session : sessions) {
			session.write(data);
			return;
		}
	}

	/** writes to the player's client, on whichever connection it is logged in */
	public void writeTo(AbstractData data, int playerId) {
		for (ConnectSession session : sessions) {
			// -1 means the player is not on that connection. A player on none gets nothing, and no
			// error is raised.
			if (session.getPlayerSessionId(playerId) != -1) {
				session.write(data, playerId);
				return;
			}
		}
	}

	/**
	 * Returns the first connection's client for the account, or null when no connection has one.
	 */
	public Client getClientByAccountId(int accountId) {
		for (ConnectSession session : sessions) {
			Client client = session.getClientByAccountId(accountId);
			if (client != null) {
				return client;
			}
		}
		return null;
	}

	public void removeClient(int accountId) {
		// Unlike the lookup, this does not stop at the first match; the account is removed from
		// every connection that has it.
		for (ConnectSession session : sessions) {
			Client client = session.getClientByAccountId(accountId);
			if (client != null) {
				session.removeClient(client);
			}
		}
	}

	public void setAcceptor(NioSocketAcceptor acceptor) {
		this.acceptor = acceptor;
	}

	public NioSocketAcceptor getAcceptor() {
		return acceptor;
	}
}
