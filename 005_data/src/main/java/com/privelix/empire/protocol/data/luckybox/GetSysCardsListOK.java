/*
 * Carries an array of card ids plus two ints, freeTimes and version, under the tag 127 and 2.
 */
package com.privelix.empire.protocol.data.luckybox;

import com.privelix.protocol.data.AbstractData;

/**
 * 下发英灵列表, GET_SYS_CARDS_LIST_OK = 2;
 * 
 */
public class GetSysCardsListOK extends AbstractData {
	/** 英灵ID列表 **/
	private int[] cardId;
	/** 剩余免费次数 **/
	private int freeTimes;
	/** 版本号 **/
	private int version;

	public GetSysCardsListOK(int iSerial, int iNdx) {
		super((byte) 127, (byte) 2, iSerial, iNdx);
	}

	public GetSysCardsListOK() {
		super((byte) 127, (byte) 2);
	}

	public int[] getCardId() {
		return this.cardId;
	}

	/**
	 * Keeps the given array reference rather than a copy, so later writes to the caller's array
	 * show up here; null is stored as is.
	 */
	public void setCardId(int[] iId) {
		this.cardId = iId;
	}

	public int getFreeTimes() {
		return this.freeTimes;
	}

	public void setFreeTimes(int iTimes) {
		this.freeTimes = iTimes;
	}

	public int getVersion() {
		return this.version;
	}

	public void setVersion(int iVersion) {
		this.version = iVersion;
	}
}
