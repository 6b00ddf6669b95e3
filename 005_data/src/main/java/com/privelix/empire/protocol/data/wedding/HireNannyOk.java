/*
 * Reply holding an action type, two time values and three arrays of child id, status and growth
 * value. The scalars default to 0 and the arrays to null, and the array setters keep the caller's
 * reference without copying.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * Nothing here checks that childId, childStatus and growthValue have equal length, so code
 * indexing all three has to guard against a shorter array.
 */
public class HireNannyOk extends AbstractData {
	/**
	 * 行动类型
	 */
	private int actionType;
	/**
	 * 最后时间
	 */
	private int lastTime;
	/**
	 * 生育时间
	 */
	private int bearLastTime;
	/**
	 * 孩子ID
	 */
	private int[] childId;
	/**
	 * 孩子状态
	 */
	private int[] childStatus;
	/**
	 * 成长数值
	 */
	private int[] growthValue;
	
	/**
	 * 带参构造方法
	 * 
	 * @param sessionId
	 *            表示会话ID
	 * @param serial
	 *            表示流水号
	 */
	public HireNannyOk(int sessionId, int serial) {
		// Byte pair 84 and 0x44, the same in both constructors.
		super((byte) 84, (byte) 0x44, sessionId, serial);
	}

	/**
	 * 不带参构造方法
	 */
	public HireNannyOk() {
		super((byte) 84, (byte) 0x44);
	}

	public int getActionType() {
		return actionType;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public int getLastTime() {
		return lastTime;
	}

	public void setLastTime(int lastTime) {
		this.lastTime = lastTime;
	}

	public int getBearLastTime() {
		return bearLastTime;
	}

	public void setBearLastTime(int bearLastTime) {
		this.bearLastTime = bearLastTime;
	}

	public int[] getChildId() {
		return childId;
	}

	public void setChildId(int[] childId) {
		this.childId = childId;
	}

	public int[] getChildStatus() {
		return childStatus;
	}

	public void setChildStatus(int[] childStatus) {
		this.childStatus = childStatus;
	}

	public int[] getGrowthValue() {
		return growthValue;
	}

	public void setGrowthValue(int[] growthValue) {
		this.growthValue = growthValue;
	}
	
}
