/*
 * Message under byte pair 112, 11 carrying a single int talentId, which reads as 0 until
 * setTalentId is called.
 */
package com.privelix.empire.protocol.data.awake;

import com.privelix.protocol.data.AbstractData;

public class UpTalent extends AbstractData {
	private int talentId;

	public UpTalent(int sessionId, int serial) {
		super((byte) 112, (byte) 11, sessionId, serial);
	}

	public UpTalent() {
		super((byte) 112, (byte) 11);
	}

	public int getTalentId() {
		return talentId;
	}

	public void setTalentId(int talentId) {
		this.talentId = talentId;
	}
}
