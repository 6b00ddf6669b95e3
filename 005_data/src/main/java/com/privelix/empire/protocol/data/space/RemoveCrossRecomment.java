/*
 * Removes one cross-server friend recommendation under message pair (15, 35), naming it by server
 * id, player id and a sex byte.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 * 删除跨服好友推荐 --Manager(15, 35)
 * 
 */
public class RemoveCrossRecomment extends AbstractData {

	private int serverId;
	private int playerId;
	private byte sex;

	public RemoveCrossRecomment(int sessionId, int serial) {
		super((byte) 15, (byte) 35, sessionId, serial);
	}

	public RemoveCrossRecomment() {
		super((byte) 15, (byte) 35);
	}

	/**
	 * Builds through the no-argument constructor, so the result carries the (15, 35) pair and the
	 * three given values but no session id or serial; callers needing those must use the other
	 * constructor and the setters.
	 */
	public static RemoveCrossRecomment valueOf(int serverId, int playerId, byte sex) {
		RemoveCrossRecomment info = new RemoveCrossRecomment();
		info.serverId = serverId;
		info.playerId = playerId;
		info.sex = sex;
		return info;

	}

	public int getServerId() {
		return this.serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public int getPlayerId() {
		return this.playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public byte getSex() {
		return this.sex;
	}

	public void setSex(byte sex) {
		this.sex = sex;
	}
}
