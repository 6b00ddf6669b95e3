/*
 * Carries a card-set result under the pair 123 and 16: an int code, itemId and itemNum arrays, and
 * the ints openNum and cdTime. Every field is set by bare assignment, so unset ints read 0 and
 * unset arrays read null.
 */
package com.privelix.empire.protocol.data.card;

import com.privelix.protocol.data.AbstractData;

public class OpenCardSetOk extends AbstractData {
	private int code;
	private int[] itemId;
	/**
	 * itemNum is a separate array from itemId, and this class never compares their lengths.
	 */
	private int[] itemNum;
	private int openNum;
	private int cdTime;

	public OpenCardSetOk(int sessionId, int serial) {
		super((byte) 123, (byte) 16, sessionId, serial);
	}

	public OpenCardSetOk() {
		super((byte) 123, (byte) 16);
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public int[] getItemNum() {
		return itemNum;
	}

	public void setItemNum(int[] itemNum) {
		this.itemNum = itemNum;
	}

	public int getOpenNum() {
		return openNum;
	}

	public void setOpenNum(int openNum) {
		this.openNum = openNum;
	}

	public int getCdTime() {
		return cdTime;
	}

	public void setCdTime(int cdTime) {
		this.cdTime = cdTime;
	}
}
