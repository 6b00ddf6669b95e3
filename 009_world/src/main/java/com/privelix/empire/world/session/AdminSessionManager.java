/*
 * Tracks admin sessions in a static map keyed by their IoSession id. Callers register and remove
 * them and record each message's time, while startGMHearbeat runs a daemon thread that every ten
 * seconds closes the ones silent too long. sendCloseToAll only writes a close message and leaves
 * the sessions registered.
 */
package com.privelix.empire.world.session;

import com.privelix.empire.protocol.data.admin.CloseAdminSocket;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.apache.mina.core.session.IoSession;

/**
 * Keeps the web admin's connections; the GM heartbeat closes a connection that has sent nothing
 * (not even a Hearbeat) for TIME_OUT.
 */
public class AdminSessionManager {

	private static final Logger log = Logger.getLogger(AdminSessionManager.class);

	public static final long TIME_OUT = 60 * 1000L;

	private static final long CHECK_INTERVAL = 10 * 1000L;

	private static final Map<Long, AdminSession> sessions = new ConcurrentHashMap<Long, AdminSession>();

	public static void registAdminSession(AdminSession session) {
		sessions.put(session.getIoSession().getId(), session);
	}

	public static void removeAdminSession(IoSession session) {
		sessions.remove(session.getId());
	}

	/**
	 * Messages from a connection that is not registered are ignored.
	 */
	public static void recordMessageTime(IoSession session) {
		AdminSession adminSession = sessions.get(session.getId());
		if (adminSession != null) {
			adminSession.setLastMessageTime(System.currentTimeMillis());
		}
	}

	/** closes the sessions silent since before now - TIME_OUT */
	public static void closeTimeOut(long now) {
		for (AdminSession session : sessions.values()) {
			// The test is strictly more than TIME_OUT: a session last heard at 0 survives a check
			// at 60000 and is closed at 60001. With checks ten seconds apart, a session may stay
			// about 70 seconds.
			if (now - session.getLastMessageTime() > TIME_OUT) {
				log.info("admin session " + session.getSessionId() + " timed out");
				// The session is removed before it is closed; removing from a ConcurrentHashMap
				// while iterating it is allowed.
				sessions.remove(session.getIoSession().getId());
				session.close();
			}
		}
	}

	public static void startGMHearbeat() {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				// The loop never exits, and each call starts another such thread. Any error, an
				// interrupt included, is logged and checking goes on.
				while (true) {
					try {
						Thread.sleep(CHECK_INTERVAL);
						closeTimeOut(System.currentTimeMillis());
					} catch (Throwable e) {
						log.error("", e);
					}
				}
			}
		}, "GMHearbeat");
		thread.setDaemon(true);
		thread.start();
	}

	public static void sendCloseToAll() {
		for (AdminSession session : sessions.values()) {
			session.write(new CloseAdminSocket());
		}
	}
}
