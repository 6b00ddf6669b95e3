/*
 * Carries one text payload in an AbstractData message built with the fixed byte pair 3, 28.
 */
package com.privelix.empire.protocol.data.admin;

import com.privelix.protocol.data.AbstractData;

public class GetDataByIdResult extends AbstractData {
	/**
	 * Null until setContent is called; the string is stored and returned as given.
	 */
	private String content;

	public GetDataByIdResult(int sessionNum, int serialNumber) {
		super((byte) 3, (byte) 28, sessionNum, serialNumber);
	}

	public GetDataByIdResult() {
		super((byte) 3, (byte) 28);
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
