/*
 * Card message carrying two arrays, cardSetId and count, plus two ints, cdTime and openNum, built
 * with the fixed values 123 and 0x0A. The array setters keep the caller's reference and the
 * getters return it unchanged, so neither side gets a copy.
 */
package com.privelix.empire.protocol.data.card;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取卡包成功
 */
public class GetCardSetListOk extends AbstractData {

	public GetCardSetListOk(int sessionId, int serialNo) {
		super((byte) 123, (byte)0x0A, sessionId, serialNo);
	}

	public GetCardSetListOk() {
		super((byte) 123, (byte)0x0A);
	}
	
	/** 卡包id */
	private int[] cardSetId;
	
	/** 设定总数 */
	private int[] count;
	
	/** 开卡冷却时间 */
	private int cdTime;
	
	/** 开通卡包的个数 */
	private int openNum;

	public int[] getCardSetId() {
		return cardSetId;
	}

	public void setCardSetId(int[] cardSetId) {
		this.cardSetId = cardSetId;
	}

	public int[] getCount() {
		return count;
	}

	public void setCount(int[] count) {
		this.count = count;
	}

	public int getCdTime() {
		return cdTime;
	}

	public void setCdTime(int cdTime) {
		this.cdTime = cdTime;
	}

	public int getOpenNum() {
		return openNum;
	}

	public void setOpenNum(int openNum) {
		this.openNum = openNum;
	}
}
