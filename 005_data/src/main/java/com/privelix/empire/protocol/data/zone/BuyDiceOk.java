/*
 * Message with the current dice count, the bought count, a resume countdown and a change sign.
 * valueOf fills all four on an instance made by the no-argument constructor, so no session or
 * serial is attached.
 */
package com.privelix.empire.protocol.data.zone;

import com.privelix.protocol.data.AbstractData;

public class BuyDiceOk extends AbstractData {
	private int currentNum;
	private int buyDiceNum;
	private int resumeCountdown;
	private int addNum; // 用于骰子数发生变化时, -1表示减, 1表示加, 0表示不变
	
	/**
	 * Parameter order differs from field order. valueOf(2, 5, 30, 1) sets buyDiceNum to 2 and
	 * currentNum to 5, so swapping the first two int arguments still compiles but mixes the values
	 * up.
	 */
	public static BuyDiceOk valueOf(int buyDiceNum, int currentNum, int resumeCountdown, int addNum) {
		BuyDiceOk vo = new BuyDiceOk();
		vo.buyDiceNum = buyDiceNum;
		vo.currentNum = currentNum;
		vo.resumeCountdown = resumeCountdown;
		vo.addNum = addNum;
		return vo;
	}
	
	public BuyDiceOk(int session, int serial) {
		super((byte) 14, (byte) 12, session, serial);
	}
	
	public BuyDiceOk() {
		super((byte) 14, (byte) 12);
	}

	public int getCurrentNum() {
		return currentNum;
	}

	public void setCurrentNum(int currentNum) {
		this.currentNum = currentNum;
	}

	public int getResumeCountdown() {
		return resumeCountdown;
	}

	public void setResumeCountdown(int resumeCountdown) {
		this.resumeCountdown = resumeCountdown;
	}

	public int getBuyDiceNum() {
		return buyDiceNum;
	}

	public void setBuyDiceNum(int buyDiceNum) {
		this.buyDiceNum = buyDiceNum;
	}

	public int getAddNum() {
		return addNum;
	}

	public void setAddNum(int addNum) {
		this.addNum = addNum;
	}

}
