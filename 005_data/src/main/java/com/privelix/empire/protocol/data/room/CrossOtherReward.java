/*
 * Message with a server id, a receive id, a player id and a reward index, built on AbstractData
 * with the bytes 60 and 92.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

//各服之间-领取奖励
@SuppressWarnings("serial")
public class CrossOtherReward extends AbstractData {
	
	/**
	 * Kept as a String, unlike the numeric ids beside it, and null until set.
	 */
	private String serverId;
	private int receiveId;
	private int playerId;
	/**
	 * The class puts no range on the index; it reads 0 when unset.
	 */
	private int rewardIndex;

	public CrossOtherReward(int sessionId, int serial) {
		super((byte) 60, (byte) 92, sessionId, serial);
	}

	public CrossOtherReward() {
		super((byte) 60, (byte) 92);
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public int getReceiveId() {
		return receiveId;
	}

	public void setReceiveId(int receiveId) {
		this.receiveId = receiveId;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getRewardIndex() {
		return rewardIndex;
	}

	public void setRewardIndex(int rewardIndex) {
		this.rewardIndex = rewardIndex;
	}
}
