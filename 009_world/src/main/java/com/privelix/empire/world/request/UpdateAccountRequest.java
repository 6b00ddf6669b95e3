package com.privelix.empire.world.request;

import com.privelix.session.Session;

/**
 * An account change the web admin asked for, waiting (by account id in the request service) for
 * the login server's answer, which goes back to the admin connection it came on.
 */
public class UpdateAccountRequest {

	/** serial of the admin's request */
	private final int id;
	/**
	 * Session id of the admin's client on connectionSession; the answer needs both to reach the
	 * right admin.
	 */
	private final int sessionId;
	private final Session connectionSession;
	private final int updateType;
	private final int accountId;
	private final int playerId;
	private final String username;
	private final String password;

	/**
	 * All fields are final, so each change the admin asks for is a new request object.
	 */
	public UpdateAccountRequest(int id, int sessionId, Session connectionSession, int updateType, int accountId,
			int playerId, String username, String password) {
		this.id = id;
		this.sessionId = sessionId;
		this.connectionSession = connectionSession;
		this.updateType = updateType;
		this.accountId = accountId;
		this.playerId = playerId;
		this.username = username;
		this.password = password;
	}

	public int getId() {
		return id;
	}

	public int getSessionId() {
		return sessionId;
	}

	public Session getConnectionSession() {
		return connectionSession;
	}
}
