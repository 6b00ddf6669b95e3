/*
 * Reply to a child attempt: it echoes the mode and gives the outcome code, the current success
 * rate, and the new child's id and sex. An unset reply reads status 0, which the field notes call
 * a failed creation, and sex 0, which is neither of the listed sex codes.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 生娃返回
 *
 */
public class BearChildOk extends AbstractData{
	/**
	 * 操作类型： 0:代表打光，1：代表召唤乃爸
	 */
	private int actionType;
	/**
	 * 0：创建失败，1：创建成功，2：保底
	 */
	private int status;
	/**
	 * 成功率：范围0-1000,每次连击召唤乃爸操作后如果仍然未成功
	 * 1:交恶哈等操作，由于非连击行为，后续数字会回到最开始的数值，继续逐步累加较少后进入保底
	 * 2：成功时成功率会重新设置为初始设定数值
	 */
	private int pregantRate;
	/**
	 *  怀孕的孩子Id 
	 */
	private int childId;
	/**
	 * 怀孕孩子的性别3：女 4：男　
	 */
	private byte sex;

	public BearChildOk(int sid, int tail){
		super((byte) 84, (byte) 64, sid ,tail);
	}
	
	public BearChildOk(){
		super((byte) 84, (byte) 64);
	}

	public int getActionType() {
		return actionType;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getPregantRate() {
		return pregantRate;
	}

	/**
	 * Stores the value exactly as given, so the 0 to 1000 range in the field note holds only if
	 * the sender keeps to it.
	 */
	public void setPregantRate(int pregantRate) {
		this.pregantRate = pregantRate;
	}

	public int getChildId() {
		return childId;
	}

	public void setChildId(int childId) {
		this.childId = childId;
	}

	public byte getSex() {
		return sex;
	}

	public void setSex(byte sex) {
		this.sex = sex;
	}
	
}
