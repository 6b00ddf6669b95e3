/*
 * Holds five int values (player id, server id, config id, verification key and a count) on an
 * AbstractData base. Both constructors give that base the fixed byte pair 107 and 56. The static
 * valueOf fills every field in one call by way of the no-argument constructor, so no session id or
 * serial reaches the base; the setters can change single fields afterwards.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class CrossGrowdfunding extends AbstractData{
	
	/** 玩家id */
	private int playerId;
	/** 服务器id */
	private int serverId;
	/** 活动配置id */
	private int configId;
	/** 验证码 */
	private int verifyKey;
	/** 购买数量 */
	private int num;

	/**
	 * Arguments are stored as given with no range checks, so a zero or negative num passes through
	 * unchanged.
	 */
	public static CrossGrowdfunding valueOf(int playerId, int serverId, int configId, int verifyKey,int num ) {
		CrossGrowdfunding vo = new CrossGrowdfunding();
		vo.playerId = playerId;
		vo.serverId = serverId;
		vo.configId = configId;
		vo.verifyKey = verifyKey;
		vo.num = num;
		return vo;
	}

	public CrossGrowdfunding(int sessionId, int serial) {
		super((byte) 107, (byte) 56, sessionId, serial);
	}

	public CrossGrowdfunding() {
		super((byte) 107, (byte) 56);
	}

	public int getPlayerId() {
		return playerId;
	}
	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
	public int getServerId() {
		return serverId;
	}
	public void setServerId(int serverId) {
		this.serverId = serverId;
	}
	public int getConfigId() {
		return configId;
	}
	public void setConfigId(int configId) {
		this.configId = configId;
	}
	public int getVerifyKey() {
		return verifyKey;
	}
	public void setVerifyKey(int verifyKey) {
		this.verifyKey = verifyKey;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}

}
