/*
 * Carries the wishing well state sent back to a player: an open or closed status byte, start and
 * end timestamps, the current config id, the player's remaining wishes and purchases, and a
 * countdown. valueOf builds it in one step by using the no-argument constructor and then filling
 * each field through its setter. The session-bound constructor leaves every field at zero until
 * the setters are called. All values are plain ints or one byte, and nothing checks their ranges.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * 许愿池
 *
 */
public class GetWishingWellOk extends AbstractData {
	
	/**
	 * The argument order differs from the field order: status comes first here but is declared
	 * last, so positional callers must follow this signature.
	 */
	public static GetWishingWellOk valueOf(byte status, int startTimestamp, int endTimestamp, int leftWishTimes, int configId, int leftPurchaseTimes, int countDown) {
		GetWishingWellOk ok = new GetWishingWellOk();
		ok.setStatus(status);
		ok.setStartTimestamp(startTimestamp);
		ok.setEndTimestamp(endTimestamp);
		ok.setLeftWishTimes(leftWishTimes);
		ok.setConfigId(configId);
		ok.setLeftPurchaseTimes(leftPurchaseTimes);
		ok.setCountDown(countDown);
		return ok;
	}
	
	// 开始时间戳
	private int startTimestamp;
	// 结束时间戳
	private int endTimestamp;
	// 当前玩家剩余的许愿次数
	private int leftWishTimes;
	// 当前的活动配置ID
	private int configId;
	// 玩家剩余的可购买次数
	private int leftPurchaseTimes;
	// 当前轮活动结束的时间倒计时
	private int countDown;
	// 许愿池状态ID 1：开启 0：关闭
	private byte status;
	
	public GetWishingWellOk(int sessionId, int serial) {
		super((byte) 107, (byte) 23, sessionId, serial);
	
		}
	public GetWishingWellOk() {
		super((byte) 107, (byte) 23);
	
		}
	public int getStartTimestamp() {
		return startTimestamp;
	}
	public void setStartTimestamp(int startTimestamp) {
		this.startTimestamp = startTimestamp;
	}
	public int getEndTimestamp() {
		return endTimestamp;
	}
	public void setEndTimestamp(int endTimestamp) {
		this.endTimestamp = endTimestamp;
	}
	public int getLeftWishTimes() {
		return leftWishTimes;
	}
	public void setLeftWishTimes(int leftWishTimes) {
		this.leftWishTimes = leftWishTimes;
	}
	public int getConfigId() {
		return configId;
	}
	public void setConfigId(int configId) {
		this.configId = configId;
	}
	public int getLeftPurchaseTimes() {
		return leftPurchaseTimes;
	}
	public void setLeftPurchaseTimes(int leftPurchaseTimes) {
		this.leftPurchaseTimes = leftPurchaseTimes;
	}
	public int getCountDown() {
		return countDown;
	}
	public void setCountDown(int countDown) {
		this.countDown = countDown;
	}
	public byte getStatus() {
		return status;
	}
	public void setStatus(byte status) {
		this.status = status;
	}
	
}
