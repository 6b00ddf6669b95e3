/*
 * Holds an int updateType and a String content, passing 3, 43 to AbstractData; content is stored
 * as given, with no parsing in this class.
 */
package com.privelix.empire.protocol.data.admin;

import com.privelix.protocol.data.AbstractData;

public class UpdateByJson extends AbstractData {
	private int updateType;
	private String content;

	public UpdateByJson(int sessionId, int serial) {
		super((byte) 3, (byte) 43, sessionId, serial);
	}

	public UpdateByJson() {
		super((byte) 3, (byte) 43);
	}

	public int getUpdateType() {
		return updateType;
	}

	public void setUpdateType(int updateType) {
		this.updateType = updateType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
