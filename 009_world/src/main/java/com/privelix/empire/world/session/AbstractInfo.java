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

	private long createTime = System.currentTimeMillis();

	public AbstractInfo(AbstractData dataobj, Session session) {
		this.dataobj = dataobj;
		this.session = (ConnectSession) session;
	}

	public AbstractData getDataobj() {
		return dataobj;
	}

	public ConnectSession getSession() {
		return session;
	}

	public int getSessionId() {
		return dataobj.getSessionId();
	}

	public String getSessionKey() {
		return session.getSessionId() + "-" + dataobj.getSessionId();
	}

	/**
	 * @return false once the request has waited too long
	 */
	public boolean Check() {
		return System.currentTimeMillis() - createTime < MAX_WAIT_TIME;
	}
}
