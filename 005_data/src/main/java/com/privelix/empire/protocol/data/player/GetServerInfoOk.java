/*
 * Server list reply under module 21, command 127, held as three String arrays for id, name and
 * status. Even the ids are Strings here, unlike the int serverId of the cross-server messages, so
 * comparing the two needs parsing.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

public class GetServerInfoOk extends AbstractData {
	private String[] serverId;
	private String[] serverName;
	private String[] serverStatus;

	public GetServerInfoOk(int sessionId, int serial) {
		super((byte) 21, (byte) 127, sessionId, serial);
	}

	public GetServerInfoOk() {
		super((byte) 21, (byte) 127);
	}

	public String[] getServerId() {
		return serverId;
	}

	public void setServerId(String[] serverId) {
		this.serverId = serverId;
	}

	public String[] getServerName() {
		return serverName;
	}

	public void setServerName(String[] serverName) {
		this.serverName = serverName;
	}

	public String[] getServerStatus() {
		return serverStatus;
	}

	public void setServerStatus(String[] serverStatus) {
		this.serverStatus = serverStatus;
	}
}
