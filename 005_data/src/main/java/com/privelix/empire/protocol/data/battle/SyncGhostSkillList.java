/*
 * Holds four plain int values for an AbstractData message coded 70 and 162. All four fields are
 * single ints, not arrays, and each reads 0 until set.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class SyncGhostSkillList extends AbstractData {
	private int uniqueId;
	private int skillId;
	private int x;
	private int y;

	public SyncGhostSkillList(int sessionId, int serial) {
		// 162 wraps to the byte -94.
		super((byte) 70, (byte) 162, sessionId, serial);
	}

	public SyncGhostSkillList() {
		super((byte) 70, (byte) 162);
	}

	public int getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(int uniqueId) {
		this.uniqueId = uniqueId;
	}

	public int getSkillId() {
		return skillId;
	}

	public void setSkillId(int skillId) {
		this.skillId = skillId;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}
}
