/*
 * Request holding a player id and a wedding hall id under the byte pair 84 and 0x33. Both ints
 * default to 0 and are stored unchecked.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class Invitation extends AbstractData {
	/**
	 * 	玩家ID
	 */
	private int playerId;
	/**
	 * 	婚宴ID
	 */
	private int weddingHallId;

	/**
	 * 带参构造方法
	 * 
	 * @param sessionId
	 *            表示会话ID
	 * @param serial
	 *            表示流水号
	 */
	public Invitation(int sessionId, int serial) {
		super((byte) 84, (byte) 0x33, sessionId, serial);
	}

	/**
	 * 不带参构造方法
	 */
	public Invitation() {
		super((byte) 84, (byte) 0x33);
	}

	public int getPlayerId() {
		return playerId;
	}

	/**
	 * playerId and weddingHallId are both ints, so swapping the two setter calls still compiles;
	 * each value has to go to its own setter.
	 */
	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getWeddingHallId() {
		return weddingHallId;
	}

	public void setWeddingHallId(int weddingHallId) {
		this.weddingHallId = weddingHallId;
	}
	

}
