/*
 * Protocol data object holding playerId and four int arrays, configId, verifyKey, current and
 * join, under byte pair 107 and 128. It can be built with a constructor and setters or in one step
 * with valueOf.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * The crowdfunding state per config: the arrays are indexed alike.
 */
public class CrossGetGrowdfundingOk extends AbstractData {

	/** 请求玩家Id */
	private int playerId;
	/** 众筹配置Id */
	private int[] configId;
	/** 校验key */
	private int[] verifyKey;
	/** 当前进度 */
	private int[] current;
	/** 玩家自己的参与数量 */
	private int[] join;

	/**
	 * Builds through the no-argument constructor, so no sessionId or serial is passed; the four
	 * arrays are stored as given, not copied, so later writes to them show in this object, and
	 * nothing checks that their lengths agree.
	 */
	public static CrossGetGrowdfundingOk valueOf(int playerId, int[] configId, int[] verifyKey, int[] current, int[] join) {
		CrossGetGrowdfundingOk vo = new CrossGetGrowdfundingOk();
		vo.playerId = playerId;
		vo.configId = configId;
		vo.verifyKey = verifyKey;
		vo.current = current;
		vo.join = join;
		return vo;
	}

	public CrossGetGrowdfundingOk(int sessionId, int serial) {
		super((byte) 107, (byte) 128, sessionId, serial);
	}

	public CrossGetGrowdfundingOk() {
		super((byte) 107, (byte) 128);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int[] getConfigId() {
		return configId;
	}

	public void setConfigId(int[] configId) {
		this.configId = configId;
	}

	public int[] getVerifyKey() {
		return verifyKey;
	}

	public void setVerifyKey(int[] verifyKey) {
		this.verifyKey = verifyKey;
	}

	public int[] getCurrent() {
		return current;
	}

	public void setCurrent(int[] current) {
		this.current = current;
	}

	public int[] getJoin() {
		return join;
	}

	public void setJoin(int[] join) {
		this.join = join;
	}
}
