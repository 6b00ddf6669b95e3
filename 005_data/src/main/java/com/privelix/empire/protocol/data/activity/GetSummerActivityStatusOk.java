/*
 * Holds start and end timestamps as ints and a byte status, passing 107, 156 to AbstractData,
 * built by setters or at once through valueOf.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class GetSummerActivityStatusOk extends AbstractData {
	private int endTimestamp;
	private int startTimestamp;
	/**
	 * status is a byte, so it holds only -128 through 127.
	 */
	private byte status;

	public GetSummerActivityStatusOk(int sessionId, int serial) {
		super((byte) 107, (byte) 156, sessionId, serial);
	}

	public GetSummerActivityStatusOk() {
		super((byte) 107, (byte) 156);
	}

	/**
	 * The parameter order puts endTimestamp before startTimestamp; because both are int, swapping
	 * them at a call site still compiles.
	 */
	public static GetSummerActivityStatusOk valueOf(int endTimestamp, int startTimestamp, byte status) {
		GetSummerActivityStatusOk vo = new GetSummerActivityStatusOk();
		vo.endTimestamp = endTimestamp;
		vo.startTimestamp = startTimestamp;
		vo.status = status;
		return vo;
	}

	public int getEndTimestamp() {
		return endTimestamp;
	}

	public void setEndTimestamp(int endTimestamp) {
		this.endTimestamp = endTimestamp;
	}

	public int getStartTimestamp() {
		return startTimestamp;
	}

	public void setStartTimestamp(int startTimestamp) {
		this.startTimestamp = startTimestamp;
	}

	public byte getStatus() {
		return status;
	}

	public void setStatus(byte status) {
		this.status = status;
	}
}
