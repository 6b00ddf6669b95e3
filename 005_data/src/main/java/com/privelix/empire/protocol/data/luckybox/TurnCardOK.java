/*
 * Carries the outcome of one card turn as nine independent int fields, tagged 127 and 6. Each
 * setter stores its value unchanged, and no field is checked against another. Fields can therefore
 * be set in any order or left at their default of zero.
 */
package com.privelix.empire.protocol.data.luckybox;

import com.privelix.protocol.data.AbstractData;

/**
 * 下发翻牌结果, TURN_CARD_OK = 6;
 * 
 */
public class TurnCardOK extends AbstractData {
	/** 剩余免费次数 **/
	private int restFreeTimes;
	/** 单日翻牌次数 **/
	private int todayTurnedTimes;
	/** 当前翻牌费用 **/
	private int curTurnCost;
	/** 翻牌中炸弹状态 **/
	private int turnBombState;
	/** 翻牌获得的材料id **/
	private int cardId;
	/** 翻牌结果, 0-成功获得, 1-失败 **/
	private int result;
	/** 重置状态, 0x01:确定手动, 0x02:确定自动 **/
	private int resetState;
	/** 翻牌获得的材料数量 **/
	private int count;
	/** 已获得百分比 **/
	private int ratio;

	public TurnCardOK(int iSerial, int iNdx) {
		super((byte) 127, (byte) 6, iSerial, iNdx);
	}

	public TurnCardOK() {
		super((byte) 127, (byte) 6);
	}

	public int getRestFreeTimes() {
		return this.restFreeTimes;
	}

	public void setRestFreeTimes(int iTimes) {
		this.restFreeTimes = iTimes;
	}

	public int getTodayTurnedTimes() {
		return this.todayTurnedTimes;
	}

	public void setTodayTurnedTimes(int iTimes) {
		this.todayTurnedTimes = iTimes;
	}

	public int getCurTurnCost() {
		return this.curTurnCost;
	}

	public void setCurTurnCost(int iCost) {
		this.curTurnCost = iCost;
	}

	public int getTurnBombState() {
		return this.turnBombState;
	}

	public void setTurnBombState(int iState) {
		this.turnBombState = iState;
	}

	public int getCardId() {
		return this.cardId;
	}

	public void setCardId(int iId) {
		this.cardId = iId;
	}

	public int getResult() {
		return this.result;
	}

	/**
	 * result defaults to 0 when never set, and the field comment lists 0 as the success value, so
	 * failure shows only if 1 is set explicitly.
	 */
	public void setResult(int result) {
		this.result = result;
	}

	public int getResetState() {
		return this.resetState;
	}

	/**
	 * resetState is documented as bit values 0x01 and 0x02; with both bits set it reads 3, and the
	 * setter neither masks nor checks it.
	 */
	public void setResetState(int iState) {
		this.resetState = iState;
	}

	public int getCount() {
		return this.count;
	}

	public void setCount(int iCount) {
		this.count = iCount;
	}

	public int getRatio() {
		return this.ratio;
	}

	/**
	 * ratio is a plain int with no scaling here, and whatever value is stored comes back
	 * unchanged.
	 */
	public void setRatio(int iRatio) {
		this.ratio = iRatio;
	}
}
