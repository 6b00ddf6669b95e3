/*
 * Carries the reply to a worship request as two ints, the target player's id and a worshipTime
 * value. It hands AbstractData the code pair 63 and 0x2B, sharing the first code with Worship.
 */
package com.privelix.empire.protocol.data.trio;

import com.privelix.protocol.data.AbstractData;

/**
 * 客户端发送三国膜拜给优秀玩家返回结果
 *
 */
public class TourWorshipOk extends AbstractData {

	/**被祝贺的玩家id**/
	private int playerId;
	private int worshipTime;

	public TourWorshipOk(int sessionId, int serial) {
		super((byte) 63, (byte)0x2B, sessionId, serial);
	}

	public TourWorshipOk() {
		super((byte) 63, (byte)0x2B);
	}
	public int getWorshipTime() {
		return worshipTime;
	}

	public void setWorshipTime(int worshipTime) {
		this.worshipTime = worshipTime;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
}
