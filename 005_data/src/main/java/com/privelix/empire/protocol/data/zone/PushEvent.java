/*
 * Message with a chapter id, a point, a string array of parameters, a normal box with its status
 * byte, an extra box, and the dice count with its resume countdown. valueOf fills every field on
 * an instance from the no-argument constructor, so no session or serial is attached. The setters
 * change single fields afterwards.
 */
package com.privelix.empire.protocol.data.zone;

import com.privelix.protocol.data.AbstractData;

public class PushEvent extends AbstractData {
	private int chapterId;
	private int point;
	private String[] jsonParam;
	private int normalBoxId; // 普通奖励 0则表示没有
	private byte normalBoxStatus;
	private int extraBoxId; // 额外奖励
	private int diceNum; // 当前骰子数量
	private int diceResumeCountdown; // 骰子恢复倒计时

	/**
	 * Parameter order differs from the fields: extraBoxId comes before normalBoxId. So valueOf(…,
	 * 7, 3, (byte) 1) gives extra box 7 and normal box 3. jsonParam is kept as the caller's array,
	 * not a copy.
	 */
	public static PushEvent valueOf(int chapterId, int point, int diceNum, int diceResumeCountdown, String[] jsonParam,
			int extraBoxId, int normalBoxId, byte normalBoxStatus) {
		PushEvent vo = new PushEvent();
		vo.chapterId = chapterId;
		vo.diceNum = diceNum;
		vo.extraBoxId = extraBoxId;
		vo.jsonParam = jsonParam;
		vo.normalBoxId = normalBoxId;
		vo.normalBoxStatus = normalBoxStatus;
		vo.point = point;
		vo.diceResumeCountdown = diceResumeCountdown;
		return vo;
	}

	public PushEvent(int session, int serial) {
		super((byte) 14, (byte) 4, session, serial);
	}

	public PushEvent() {
		super((byte) 14, (byte) 4);
	}

	public String[] getJsonParam() {
		return jsonParam;
	}

	public void setJsonParam(String[] jsonParam) {
		this.jsonParam = jsonParam;
	}

	public int getNormalBoxId() {
		return normalBoxId;
	}

	public void setNormalBoxId(int normalBoxId) {
		this.normalBoxId = normalBoxId;
	}

	public byte getNormalBoxStatus() {
		return normalBoxStatus;
	}

	public void setNormalBoxStatus(byte normalBoxStatus) {
		this.normalBoxStatus = normalBoxStatus;
	}

	public int getExtraBoxId() {
		return extraBoxId;
	}

	public void setExtraBoxId(int extraBoxId) {
		this.extraBoxId = extraBoxId;
	}

	public int getDiceNum() {
		return diceNum;
	}

	public void setDiceNum(int diceNum) {
		this.diceNum = diceNum;
	}

	public int getChapterId() {
		return chapterId;
	}

	public void setChapterId(int chapterId) {
		this.chapterId = chapterId;
	}

	public int getPoint() {
		return point;
	}

	public void setPoint(int point) {
		this.point = point;
	}

	public int getDiceResumeCountdown() {
		return diceResumeCountdown;
	}

	public void setDiceResumeCountdown(int diceResumeCountdown) {
		this.diceResumeCountdown = diceResumeCountdown;
	}

}
