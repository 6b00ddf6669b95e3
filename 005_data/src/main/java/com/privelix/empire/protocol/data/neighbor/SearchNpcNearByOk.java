/*
 * Carries npc ids plus icon, reward, location, remark and sbtext string arrays under byte pair 124
 * and 17. All are stored and returned by reference.
 */
package com.privelix.empire.protocol.data.neighbor;

import com.privelix.protocol.data.AbstractData;

public class SearchNpcNearByOk extends AbstractData {
	/**
	 * The only int array here; the other five are strings, and their lengths are not checked
	 * against this one.
	 */
	private int[] npcId;
	private String[] icon;
	private String[] reward;
	private String[] location;
	private String[] remark;
	private String[] sbtext;

	public SearchNpcNearByOk(int sessionId, int serial) {
		super((byte) 124, (byte) 17, sessionId, serial);
	}

	public SearchNpcNearByOk() {
		super((byte) 124, (byte) 17);
	}

	public int[] getNpcId() {
		return npcId;
	}

	public void setNpcId(int[] npcId) {
		this.npcId = npcId;
	}

	public String[] getIcon() {
		return icon;
	}

	public void setIcon(String[] icon) {
		this.icon = icon;
	}

	public String[] getReward() {
		return reward;
	}

	public void setReward(String[] reward) {
		this.reward = reward;
	}

	public String[] getLocation() {
		return location;
	}

	public void setLocation(String[] location) {
		this.location = location;
	}

	public String[] getRemark() {
		return remark;
	}

	public void setRemark(String[] remark) {
		this.remark = remark;
	}

	public String[] getSbtext() {
		return sbtext;
	}

	public void setSbtext(String[] sbtext) {
		this.sbtext = sbtext;
	}
}
