/*
 * Message under byte pair 112, 12 with the same single int talentId field as UpTalent, which reads
 * 0 until set.
 */
package com.privelix.empire.protocol.data.awake;

import com.privelix.protocol.data.AbstractData;

public class UpTalentOk extends AbstractData {
	private int talentId;

	public UpTalentOk(int sessionId, int serial) {
		super((byte) 112, (byte) 12, sessionId, serial);
	}

	public UpTalentOk() {
		super((byte) 112, (byte) 12);
	}

	public int getTalentId() {
		return talentId;
	}

	public void setTalentId(int talentId) {
		this.talentId = talentId;
	}
}
