/*
 * Request to change a wedding record's state, naming the record, a timing choice and an agreement
 * flag. An unset message has isAgree false and timeIndex 0, which the field note maps to an
 * immediate wedding, so a caller that means anything else must set both.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 改变婚期状态
 *
 */
public class ChangeMarryStatus extends AbstractData{
	/**
	 * 用于玩家B修改假婚为真婚
	 */
	private boolean isAgree;
	/**
	 * 婚礼记录Id
	 */
	private int marryRecordId;
	/**
	 * 时间类型 0 为立即结婚，1为择日结婚
	 */
	private byte timeIndex;

	public ChangeMarryStatus(int sid, int tail){
		super((byte) 84, (byte) 8, sid ,tail);
	}
	
	public ChangeMarryStatus(){
		super((byte) 84, (byte) 8);
	}

	public boolean getIsAgree() {
		return isAgree;
	}

	public void setIsAgree(boolean isAgree) {
		this.isAgree = isAgree;
	}
	
	public int getMarryRecordId() {
		return marryRecordId;
	}
	
	public void setMarryRecordId(int marryRecordId) {
		this.marryRecordId = marryRecordId;
	}
	
	public byte getTimeIndex() {
		return timeIndex;
	}
	
	public void setTimeIndex(byte timeIndex) {
		this.timeIndex = timeIndex;
	}
	
}
