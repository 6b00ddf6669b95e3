/*
 * Carries an int status, an int array talentId and an int skill under byte pair 112, 10, through
 * plain accessors. The talentId array is stored as given and is null until set.
 */
package com.privelix.empire.protocol.data.awake;

import com.privelix.protocol.data.AbstractData;

public class ResetTalentNumOk extends AbstractData {
	private int status;
	private int[] talentId;
	private int skill;

	public ResetTalentNumOk(int sessionId, int serial) {
		super((byte) 112, (byte) 10, sessionId, serial);
	}

	public ResetTalentNumOk() {
		super((byte) 112, (byte) 10);
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int[] getTalentId() {
		return talentId;
	}

	public void setTalentId(int[] talentId) {
		this.talentId = talentId;
	}

	public int getSkill() {
		return skill;
	}

	public void setSkill(int skill) {
		this.skill = skill;
	}
}
