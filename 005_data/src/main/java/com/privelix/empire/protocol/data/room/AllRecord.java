/*
 * Data object with code pair 60/81 that carries a single record-type int, set and read through its
 * accessors.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

public class AllRecord extends AbstractData{
	public AllRecord(int sessionId, int serial){
		super ((byte) 60, (byte) 81, sessionId, serial);
	}

	public AllRecord(){
		super ((byte) 60, (byte) 81);
	}

	/**
	 * 记录类型
	 */
	private int recordType;

	/**
	 * Returns 0 until setRecordType is called.
	 */
	public int getRecordType(){
		return recordType;
	}

	public void setRecordType(int recordType){
		this.recordType = recordType;
	}

}
