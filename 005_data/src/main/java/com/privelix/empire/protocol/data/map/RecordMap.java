/*
 * Holds a map id and two strings, record and makePairStr, and passes 99 and 59 to AbstractData;
 * the accessors only store and return fields.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

public class RecordMap extends AbstractData {
	private int mapId;
	/**
	 * Both strings are null until set, while mapId defaults to 0.
	 */
	private String record;
	private String makePairStr;

	public RecordMap(int sessionId, int serial) {
		super((byte) 99, (byte) 59, sessionId, serial);
	}

	public RecordMap() {
		super((byte) 99, (byte) 59);
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}

	public String getRecord() {
		return record;
	}

	public void setRecord(String record) {
		this.record = record;
	}

	public String getMakePairStr() {
		return makePairStr;
	}

	public void setMakePairStr(String makePairStr) {
		this.makePairStr = makePairStr;
	}
}
