/*
 * Guild message with code pair 32/115 carrying one content string, which is null until set; the
 * class does no length or empty check.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class EditDeclaration extends AbstractData {
	private String content;

	public EditDeclaration(int sessionId, int serial) {
		super((byte) 32, (byte) 115, sessionId, serial);
	}

	public EditDeclaration() {
		super((byte) 32, (byte) 115);
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
