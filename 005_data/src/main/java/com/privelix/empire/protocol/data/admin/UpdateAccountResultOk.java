/*
 * Carries one text payload rather than a flag, in an AbstractData message built with the fixed
 * byte pair 3, 30.
 */
package com.privelix.empire.protocol.data.admin;

import com.privelix.protocol.data.AbstractData;

public class UpdateAccountResultOk extends AbstractData {
	/**
	 * Null until setContent is called; the string is stored and returned as given.
	 */
	private String content;

	public UpdateAccountResultOk(int sessionNum, int serialNumber) {
		super((byte) 3, (byte) 30, sessionNum,
				serialNumber);
	}

	public UpdateAccountResultOk() {
		super((byte) 3, (byte) 30);
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
