/*
 * Guild message with code pair 32/128 carrying one int sectionId, which is 0 until set; it has the
 * same type as the sectionId that GetGuildBossInfoOk reports.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class GetGuildBossRank extends AbstractData {
	private int sectionId;

	public GetGuildBossRank(int sessionId, int serial) {
		super((byte) 32, (byte) 128, sessionId, serial);
	}

	public GetGuildBossRank() {
		super((byte) 32, (byte) 128);
	}

	public int getSectionId() {
		return sectionId;
	}

	public void setSectionId(int sectionId) {
		this.sectionId = sectionId;
	}
}
