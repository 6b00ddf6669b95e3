/*
 * Reply message for the byte pair 21 and 81 holding an array of strings and one int typeId, which
 * defaults to 0.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 21|81 返回操作记录(0x51,81)
 */
public class RecordOk extends AbstractData {
	/**
	 * Null until set. setRecordMes keeps the passed array itself, so an empty array and null stay
	 * distinct.
	 */
	private String[] recordMes;
	private int typeId;

	public RecordOk(int sessionID, int serial) {
		super((byte) 21, (byte) 81, sessionID, serial);
	}

	public RecordOk() {
		super((byte) 21, (byte) 81);
	}

	public String[] getRecordMes() {
		return recordMes;
	}

	public void setRecordMes(String[] recordMes) {
		this.recordMes = recordMes;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}
}
