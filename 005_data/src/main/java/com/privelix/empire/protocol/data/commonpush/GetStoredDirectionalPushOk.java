/*
 * Holds five arrays (funcId, pushInfo, lastNum, endTime, originPrice), two of them String arrays
 * and three int arrays; both constructors pass the bytes 11 and 8 to AbstractData.
 */
package com.privelix.empire.protocol.data.commonpush;

import com.privelix.protocol.data.AbstractData;

public class GetStoredDirectionalPushOk extends AbstractData {
	private int[] funcId;
	private String[] pushInfo;
	private int[] lastNum;
	private int[] endTime;
	private String[] originPrice;

	public GetStoredDirectionalPushOk(int sessionId, int serial) {
		super((byte) 11, (byte) 8, sessionId, serial);
	}

	public GetStoredDirectionalPushOk() {
		super((byte) 11, (byte) 8);
	}

	public int[] getFuncId() {
		return funcId;
	}

	/**
	 * Each setter stores its array reference without copying, and nothing ties the five lengths
	 * together, so keeping entries aligned by index is left to whoever fills them.
	 */
	public void setFuncId(int[] funcId) {
		this.funcId = funcId;
	}

	public String[] getPushInfo() {
		return pushInfo;
	}

	public void setPushInfo(String[] pushInfo) {
		this.pushInfo = pushInfo;
	}

	public int[] getLastNum() {
		return lastNum;
	}

	public void setLastNum(int[] lastNum) {
		this.lastNum = lastNum;
	}

	public int[] getEndTime() {
		return endTime;
	}

	public void setEndTime(int[] endTime) {
		this.endTime = endTime;
	}

	public String[] getOriginPrice() {
		return originPrice;
	}

	public void setOriginPrice(String[] originPrice) {
		this.originPrice = originPrice;
	}
}
