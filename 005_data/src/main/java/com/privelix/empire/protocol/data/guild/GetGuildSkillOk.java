/*
 * Passes 32 and (byte) 132, which wraps to -124, to AbstractData, and holds two int arrays, id and
 * level. They are stored as given, with no check that their lengths match.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class GetGuildSkillOk extends AbstractData {
	private int[] id;
	private int[] level;

	public GetGuildSkillOk(int sessionId, int serial) {
		super((byte) 32, (byte) 132, sessionId, serial);
	}

	public GetGuildSkillOk() {
		super((byte) 32, (byte) 132);
	}

	public int[] getId() {
		return id;
	}

	public void setId(int[] id) {
		this.id = id;
	}

	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}
}
