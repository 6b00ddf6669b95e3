/*
 * Carries the result of soothing one child back to the client as four integers: the child, the
 * outcome flag, the child's growth stage and its growth total after the action. Every field starts
 * at 0, so a reply whose setters are never called reads as a failure for a child at stage 0 with
 * no growth.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class AppeaseChildOk extends AbstractData{
	/**
	 * 子嗣ID
	 */
	private int childId;
	/**
	 * 0：失败，1：成功
	 */
	private int actionType;
	/**
	 * 子嗣状态（0-小孩，1-青年，2-成人，3-ultra人）
	 */
	private int childStatus;
	/**
	 * 该子嗣当前成长值
	 */
	private int growthValue;

	public AppeaseChildOk(int sid, int tail){
		super((byte) 84, (byte) 72, sid ,tail);
	}
	
	public AppeaseChildOk(){
		super((byte) 84, (byte) 72);
	}

	public int getChildId() {
		return childId;
	}

	public void setChildId(int childId) {
		this.childId = childId;
	}

	public int getActionType() {
		return actionType;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public int getChildStatus() {
		return childStatus;
	}

	public void setChildStatus(int childStatus) {
		this.childStatus = childStatus;
	}

	public int getGrowthValue() {
		return growthValue;
	}

	public void setGrowthValue(int growthValue) {
		this.growthValue = growthValue;
	}
	
	
	
}
