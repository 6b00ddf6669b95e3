/*
 * Guild message with code pair 32/117 carrying a content string, shaped like EditDeclaration but
 * sent under a different code.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class EditGuildDesc extends AbstractData {
	private String content;

	public EditGuildDesc(int sessionId, int serial) {
		super((byte) 32, (byte) 117, sessionId, serial);
	}

	public EditGuildDesc() {
		super((byte) 32, (byte) 117);
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
