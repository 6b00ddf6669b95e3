/*
 * Carries the rebate table under the code pair 52 and 0x0C: ids, recharge amounts, reward strings
 * and a status byte per entry, plus the player's running recharge total. The status array matches
 * rebateId by index, as its field comment says. The class stores arrays by reference and never
 * checks their lengths.
 */
package com.privelix.empire.protocol.data.vip;

import com.privelix.protocol.data.AbstractData;

public class GetVipRebateInfoOk extends AbstractData {
	/** 返利索引id **/
	private int[] rebateId;
	/** 充值数量 **/
	private int[] rechargeNum;
	/** 字符串, bagName/unitId/num#[.bagName/unitId/num#]N,新手礼包/unitId/num#[.bagName/unitId/num#]N */
	private String[] reward;
	/** RebateId对应rebateId相同下标的数据 0:不能领取， 1:可以领取，2:已经领取 **/
	private byte[] status;
	
	/** 当前玩家的累计充值钻石数量 **/
	private int rechargeProgress;
	

	/**
	 * Sets every field directly on a no-session instance. It takes rechargeProgress third, between
	 * the arrays, so the argument order differs from the field order.
	 */
	public static GetVipRebateInfoOk valueOf(int[] rebateId, int[] rechargeNum, int rechargeProgress,String[] reward, byte[] status) {
		GetVipRebateInfoOk getVipReBateInfoOk = new GetVipRebateInfoOk();
		getVipReBateInfoOk.rebateId				= rebateId;
		getVipReBateInfoOk.rechargeNum			= rechargeNum;
		getVipReBateInfoOk.rechargeProgress		= rechargeProgress;
		getVipReBateInfoOk.reward				= reward;
		getVipReBateInfoOk.status				= status;
		return getVipReBateInfoOk;
	}
	
	public GetVipRebateInfoOk(int sessionId, int serial) {
		super((byte) 52, (byte)0x0C, sessionId, serial);
	}

	public GetVipRebateInfoOk() {
		super((byte) 52, (byte)0x0C);
	}

	public int[] getRebateId() {
		return rebateId;
	}

	public void setRebateId(int[] rebateId) {
		this.rebateId = rebateId;
	}

	public byte[] getStatus() {
		return status;
	}

	/**
	 * The values 0, 1 and 2 fit a byte. For example, if status[3] is 2, the entry at rebateId[3]
	 * has already been claimed.
	 */
	public void setStatus(byte[] status) {
		this.status = status;
	}

	public int getRechargeProgress() {
		return rechargeProgress;
	}

	public void setRechargeProgress(int rechargeProgress) {
		this.rechargeProgress = rechargeProgress;
	}
	
	public int[] getRechargeNum() {
		return rechargeNum;
	}

	public void setRechargeNum(int[] rechargeNum) {
		this.rechargeNum = rechargeNum;
	}

	public String[] getReward() {
		return reward;
	}

	public void setReward(String[] reward) {
		this.reward = reward;
	}

	

	
}
