/*
 * Skill list reply under module 21, command 126, held as two arrays, itemId and remark. The arrays
 * are set separately, and nothing here checks that their lengths match.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

public class GetPlayerSkillOk extends AbstractData {
	private int[] itemId;
	private String[] remark;

	public GetPlayerSkillOk(int sessionId, int serial) {
		super((byte) 21, (byte) 126, sessionId, serial);
	}

	public GetPlayerSkillOk() {
		super((byte) 21, (byte) 126);
	}

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public String[] getRemark() {
		return remark;
	}

	public void setRemark(String[] remark) {
		this.remark = remark;
	}
}
