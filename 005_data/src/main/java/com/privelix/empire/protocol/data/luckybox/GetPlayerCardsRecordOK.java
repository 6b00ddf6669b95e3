/*
 * Holds three int arrays, index, cardId and count, and five single ints under the byte codes 127
 * and 7. The single ints include curTurnCost, todayTurnedTimes, version and freeTimes. Every
 * accessor stores or returns its field with no checks.
 */
package com.privelix.empire.protocol.data.luckybox;

import com.privelix.protocol.data.AbstractData;

public class GetPlayerCardsRecordOK extends AbstractData {
	private int[] index;
	private int[] cardId;
	private int curTurnCost;
	private int todayTurnedTimes;
	/**
	 * TurnCard, which uses the codes 127 and 8, also has an int version field.
	 */
	private int version;
	private int ratio;
	private int[] count;
	private int freeTimes;

	public GetPlayerCardsRecordOK(int sessionId, int serial) {
		super((byte) 127, (byte) 7, sessionId, serial);
	}

	public GetPlayerCardsRecordOK() {
		super((byte) 127, (byte) 7);
	}

	/**
	 * Returns the stored array reference. Each array reads null until set, and the lengths are not
	 * checked against each other.
	 */
	public int[] getIndex() {
		return index;
	}

	public void setIndex(int[] index) {
		this.index = index;
	}

	public int[] getCardId() {
		return cardId;
	}

	public void setCardId(int[] cardId) {
		this.cardId = cardId;
	}

	public int getCurTurnCost() {
		return curTurnCost;
	}

	public void setCurTurnCost(int curTurnCost) {
		this.curTurnCost = curTurnCost;
	}

	public int getTodayTurnedTimes() {
		return todayTurnedTimes;
	}

	public void setTodayTurnedTimes(int todayTurnedTimes) {
		this.todayTurnedTimes = todayTurnedTimes;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public int getRatio() {
		return ratio;
	}

	public void setRatio(int ratio) {
		this.ratio = ratio;
	}

	public int[] getCount() {
		return count;
	}

	public void setCount(int[] count) {
		this.count = count;
	}

	public int getFreeTimes() {
		return freeTimes;
	}

	public void setFreeTimes(int freeTimes) {
		this.freeTimes = freeTimes;
	}
}
