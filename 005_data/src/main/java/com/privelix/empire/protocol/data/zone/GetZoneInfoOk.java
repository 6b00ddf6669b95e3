/*
 * Message describing a chapter's state: the current chapter and position, the box index, id and
 * status arrays with a free-refresh countdown, the event positions and cell ids as two int arrays,
 * and the dice count, bought count and resume countdown. valueOf is the one method that fills
 * every field at once. It builds on the no-argument constructor, so the result carries no session
 * or serial. The getters and setters read and replace one field each.
 */
package com.privelix.empire.protocol.data.zone;

import com.privelix.protocol.data.AbstractData;

public class GetZoneInfoOk extends AbstractData {
	private int currentChapterId;
	private int currentIndex;
	private byte[] boxIndex;
	private int[] boxId;
	private byte[] boxStatus; // 0未选, 1已选
	private int boxCountdown; // 免费刷新倒计时
	private int[] eventIndex;
	private int[] eventCellId;
	private int diceNum; // 当前剩余骰子数
	private int buyDiceNum;
	private int diceResumeCountdown; // 骰子恢复的倒计时

	/**
	 * Takes eleven parameters in an order unlike the fields: events first, then chapter and
	 * position, then box index, id, countdown and status, and last buyDiceNum before diceNum.
	 * Several int arguments sit side by side, so passing diceNum where buyDiceNum goes compiles
	 * silently.
	 */
	public static GetZoneInfoOk valueOf(int[] eventIndex, int[] eventCellId, int currentChapterId, int currentIndex,
			byte[] boxIndex, int[] boxId, int boxCountdown, byte[] boxStatus, int buyDiceNum, int diceNum,
			int diceResumeCountdown) {
		GetZoneInfoOk vo = new GetZoneInfoOk();
		// Arrays are kept as the caller's references, not copies, so later edits by the caller
		// show in this message. Null arrays and mismatched lengths are not checked.
		vo.boxCountdown = boxCountdown;
		vo.boxId = boxId;
		vo.boxIndex = boxIndex;
		vo.boxStatus = boxStatus;
		vo.buyDiceNum = buyDiceNum;
		vo.currentChapterId = currentChapterId;
		vo.currentIndex = currentIndex;
		vo.diceNum = diceNum;
		vo.diceResumeCountdown = diceResumeCountdown;
		vo.eventCellId = eventCellId;
		vo.eventIndex = eventIndex;
		return vo;
	}

	public GetZoneInfoOk(int session, int serial) {
		super((byte) 14, (byte) 2, session, serial);
	}

	public GetZoneInfoOk() {
		super((byte) 14, (byte) 2);
	}

	public int getCurrentChapterId() {
		return currentChapterId;
	}

	public void setCurrentChapterId(int currentChapterId) {
		this.currentChapterId = currentChapterId;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}

	public byte[] getBoxIndex() {
		return boxIndex;
	}

	public void setBoxIndex(byte[] boxIndex) {
		this.boxIndex = boxIndex;
	}

	public int[] getBoxId() {
		return boxId;
	}

	public void setBoxId(int[] boxId) {
		this.boxId = boxId;
	}

	public byte[] getBoxStatus() {
		return boxStatus;
	}

	public void setBoxStatus(byte[] boxStatus) {
		this.boxStatus = boxStatus;
	}

	public int getBoxCountdown() {
		return boxCountdown;
	}

	public void setBoxCountdown(int boxCountdown) {
		this.boxCountdown = boxCountdown;
	}

	public int[] getEventIndex() {
		return eventIndex;
	}

	public void setEventIndex(int[] eventIndex) {
		this.eventIndex = eventIndex;
	}

	public int[] getEventCellId() {
		return eventCellId;
	}

	public void setEventCellId(int[] eventCellId) {
		this.eventCellId = eventCellId;
	}

	public int getDiceNum() {
		return diceNum;
	}

	public void setDiceNum(int diceNum) {
		this.diceNum = diceNum;
	}

	public int getBuyDiceNum() {
		return buyDiceNum;
	}

	public void setBuyDiceNum(int buyDiceNum) {
		this.buyDiceNum = buyDiceNum;
	}

	public int getDiceResumeCountdown() {
		return diceResumeCountdown;
	}

	public void setDiceResumeCountdown(int diceResumeCountdown) {
		this.diceResumeCountdown = diceResumeCountdown;
	}

}
