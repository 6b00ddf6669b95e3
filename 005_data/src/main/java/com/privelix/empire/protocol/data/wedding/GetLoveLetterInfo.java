/*
 * Request for love letter data that names one marriage record by an int id, 0 until
 * setMarryRecordId is called; both constructors use codes 0x54 and 0x07.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取情书数据
 */
public class GetLoveLetterInfo extends AbstractData {
	// 婚姻记录ID
	private int marryRecordId;

	public GetLoveLetterInfo(int sessionId, int serial) {
		super((byte) 0x54, (byte) 0x07, sessionId, serial);
	}

	public GetLoveLetterInfo() {
		super((byte) 0x54, (byte) 0x07);
	}

	public int getMarryRecordId() {
		return marryRecordId;
	}

	public void setMarryRecordId(int marryRecordId) {
		this.marryRecordId = marryRecordId;
	}

}
