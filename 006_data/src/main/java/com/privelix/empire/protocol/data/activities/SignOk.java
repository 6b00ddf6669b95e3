/*
 * Holds the reply to a sign-in under codes 67 and 16. It carries reward statuses, a single
 * "stronger" flag, a combat value and an effect remark, all stored unchecked.
 */
package com.privelix.empire.protocol.data.activities;

import com.privelix.protocol.data.AbstractData;

/** 
 * 签到成功
 */
public class SignOk extends AbstractData {

	// 累积签到领取状态
	private int[] accRewardStatus;
	// 是否更强
	private boolean isStronger;
	// 战力
    private int combat;
	// 加成备注
	private String baseEffectRemark;

	public SignOk(int sessionId, int serialNo) {
		super((byte) 67, (byte) 16, sessionId, serialNo);
	}

	public SignOk() {
		super((byte) 67, (byte) 16);
	}

	public int[] getAccRewardStatus() {
		return accRewardStatus;
	}

	public void setAccRewardStatus(int[] accRewardStatus) {
		this.accRewardStatus = accRewardStatus;
	}

	public boolean getIsStronger() {
		// Returns a single boolean, unlike the boolean[] isStronger in SignAccOk. It reads false
		// until set.
		return isStronger;
	}

	public void setIsStronger(boolean isStronger) {
		this.isStronger = isStronger;
	}

	public int getCombat() {
		return combat;
	}

	public void setCombat(int combat) {
		this.combat = combat;
	}

	public String getBaseEffectRemark() {
		return baseEffectRemark;
	}

	public void setBaseEffectRemark(String baseEffectRemark) {
		this.baseEffectRemark = baseEffectRemark;
	}

}
