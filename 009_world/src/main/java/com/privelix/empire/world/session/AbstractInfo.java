package com.privelix.empire.world.session;

import com.privelix.protocol.data.AbstractData;
import com.privelix.session.Session;

/**
 * One request waiting in the AbstractThread queue: the message and the dispatch connection it came
 * on. Requests of one client are keyed by connection and client session id.
 */
public class AbstractInfo {

	/** a request held back longer than this is given up and its client kicked */
	public static final long MAX_WAIT_TIME = 60 * 1000L;

	private AbstractData dataobj;

	private ConnectSession session;

	/** the client's session id on arrival (a handler may reuse the message for a cross-server request) */
	private int sessionId;

	private long createTime = System.currentTimeMillis();

	public AbstractInfo(AbstractData dataobj, Session session) {
		this.dataobj = dataobj;
		this.session = (ConnectSession) session;
		// Copied on arrival because a handler may later change the message's session id.
		this.sessionId = dataobj.getSessionId();
	}

	public AbstractData getDataobj() {
		return dataobj;
	}

	public ConnectSession getSession() {
		return session;
	}

	public int getSessionId() {
		return sessionId;
	}

	public String getSessionKey() {
		// Example: connection 7 and client session 42 give "7-42".
		return session.getSessionId() + "-" + sessionId;
	}

	/**
	 * @return false once the request has waited too long
	 */
	public boolean Check() {
		// The wait is measured from construction, so false comes 60 s after the request was
		// queued.
		return System.currentTimeMillis() - createTime < MAX_WAIT_TIME;
	}
}
