/*
 * Server reply, coded 94/9, describing the overflowed-experience exchange state as a one-byte
 * status followed by int figures. The seven-argument valueOf fills every field in one call. The
 * one-argument valueOf sets only the status and zeroes the rest. Getters and setters read or
 * replace each field afterwards.
 */
package com.privelix.empire.protocol.data.playeritem;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取经验溢出兑换信息<br>
 * 服务器返回：<br>
 * 4 bytes: 	94<br>
 * 1 byte:		9<br>
 * 1 byte：1：当前没有可兑换信息  2：当前有可兑换信息  3：当前无经验溢出   4：当前达到兑换上限<br>
 * 4 bytes: 	经验（单位是万）<br>
 * 4 bytes:		兑换次数<br>
 * 4 bytes：	1万经验兑换的元宝<br>
 * 4 bytes:		1次兑换的元宝<br>
 * 4 bytes:		下一次兑换需要的经验（单位是万）<br>
 */
public class GetOverflowedExpExchangeOk extends AbstractData{
	
	/**
	 * Per the layout comment, 1 means nothing can be exchanged now, 2 means exchange info is
	 * available, 3 means there is no overflowed experience, and 4 means the exchange limit is
	 * reached.
	 */
	private byte status;
	private int overflowExp;
	private int exchangeTimes;
	private int costExp;
	private int gainReward;
	private int autoExchangeCostNum;
	private int autoExchangeGainNum;
	
	public GetOverflowedExpExchangeOk() {
		super((byte) 94, (byte) 9);
	}
	
	public GetOverflowedExpExchangeOk(int id,int sn) {
		super((byte) 94, (byte) 9, id, sn);
	}

	/**
	 * Arguments are copied onto fields in declaration order. Swapping two of the six int arguments
	 * still compiles, so callers must keep the parameter order exactly.
	 */
	public static GetOverflowedExpExchangeOk valueOf(
			byte status, int overflowExp, int exchangeTimes, int costExp,
			int gainReward, int autoExchangeCostNum, int autoExchangeGainNum) {
		GetOverflowedExpExchangeOk vo=new GetOverflowedExpExchangeOk();
		vo.status = status;
		vo.overflowExp = overflowExp;
		vo.exchangeTimes = exchangeTimes;
		vo.costExp = costExp;
		vo.gainReward = gainReward;
		vo.autoExchangeCostNum = autoExchangeCostNum;
		vo.autoExchangeGainNum = autoExchangeGainNum;
		return vo;
	}
	
	/**
	 * Yields the status plus six int fields set to 0, the same result as the no-arg constructor
	 * followed by setStatus. For example, valueOf((byte) 3) gives status 3 with every figure 0.
	 */
	public static GetOverflowedExpExchangeOk valueOf(
			byte status) {
		GetOverflowedExpExchangeOk vo=new GetOverflowedExpExchangeOk();
		vo.status = status;
		vo.overflowExp = 0;
		vo.exchangeTimes = 0;
		vo.costExp = 0;
		vo.gainReward = 0;
		vo.autoExchangeCostNum = 0;
		vo.autoExchangeGainNum = 0;
		return vo;
	}

	public byte getStatus() {
		return status;
	}

	public void setStatus(byte status) {
		this.status = status;
	}

	public int getOverflowExp() {
		return overflowExp;
	}

	public void setOverflowExp(int overflowExp) {
		this.overflowExp = overflowExp;
	}

	public int getExchangeTimes() {
		return exchangeTimes;
	}

	public void setExchangeTimes(int exchangeTimes) {
		this.exchangeTimes = exchangeTimes;
	}

	public int getCostExp() {
		return costExp;
	}

	public void setCostExp(int costExp) {
		this.costExp = costExp;
	}

	public int getGainReward() {
		return gainReward;
	}

	public void setGainReward(int gainReward) {
		this.gainReward = gainReward;
	}

	public int getAutoExchangeCostNum() {
		return autoExchangeCostNum;
	}

	public void setAutoExchangeCostNum(int autoExchangeCostNum) {
		this.autoExchangeCostNum = autoExchangeCostNum;
	}

	public int getAutoExchangeGainNum() {
		return autoExchangeGainNum;
	}

	public void setAutoExchangeGainNum(int autoExchangeGainNum) {
		this.autoExchangeGainNum = autoExchangeGainNum;
	}
	
	
}
