/*
 * Carries one text payload in an AbstractData message built with the fixed byte pair 3, 16.
 */
package com.privelix.empire.protocol.data.admin;

import com.privelix.protocol.data.AbstractData;

public class GetSystemInfoResult extends AbstractData {
	/**
	 * Null until setContent is called; the string is stored and returned as given.
	 */
	private String content;

	public GetSystemInfoResult(int sessionNum, int serialNumber) {
		super((byte) 3, (byte) 16, sessionNum, serialNumber);
	}

	public GetSystemInfoResult() {
		super((byte) 3, (byte) 16);
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
