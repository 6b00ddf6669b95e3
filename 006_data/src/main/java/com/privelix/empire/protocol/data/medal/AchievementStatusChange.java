/*
 * Carries a medal id and a tip string. All three constructors pass 88 and 9 to AbstractData.
 */
package com.privelix.empire.protocol.data.medal;

import com.privelix.protocol.data.AbstractData;

/**
 * 成就接取/放弃回馈
 */
public class AchievementStatusChange extends AbstractData {
	private int medalId;
	private String tipMessage;
	public AchievementStatusChange(int serverModelId, int methodNo) {
		super((byte) 88, (byte) 9, serverModelId, methodNo);
	}
	/**
	 * Sets both fields in one step and leaves serverModelId and methodNo to AbstractData's shorter
	 * constructor.
	 */
	public AchievementStatusChange(int medalId, String tipMessage) {
		super((byte) 88, (byte) 9);
		this.medalId = medalId;
		this.tipMessage = tipMessage;
	}
	public AchievementStatusChange() {
		super((byte) 88, (byte) 9);
	}

	public int getMedalId() {
		return medalId;
	}

	public void setMedalId(int medalId) {
		this.medalId = medalId;
	}

	public String getTipMessage() {
		return tipMessage;
	}

	public void setTipMessage(String tipMessage) {
		this.tipMessage = tipMessage;
	}
	
}
