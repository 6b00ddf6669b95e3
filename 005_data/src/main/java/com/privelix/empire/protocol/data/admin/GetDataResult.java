/*
 * Holds a String content and an int dataCount, passing 3, 38 to AbstractData; dataCount is its own
 * field and is never derived from content here.
 */
package com.privelix.empire.protocol.data.admin;

import com.privelix.protocol.data.AbstractData;

public class GetDataResult extends AbstractData {
	private String content;
	private int dataCount;

	public GetDataResult(int sessionId, int serial) {
		super((byte) 3, (byte) 38, sessionId, serial);
	}

	public GetDataResult() {
		super((byte) 3, (byte) 38);
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getDataCount() {
		return dataCount;
	}

	public void setDataCount(int dataCount) {
		this.dataCount = dataCount;
	}
}
