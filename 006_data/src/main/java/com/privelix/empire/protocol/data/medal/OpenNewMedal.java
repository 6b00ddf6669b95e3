/*
 * Message carrying a medal id and its icon string, 0 and null until set. Both constructors pass 88
 * and 10 to AbstractData. Unlike AchievementStatusChange, it has no constructor that fills the
 * fields directly.
 */
package com.privelix.empire.protocol.data.medal;

import com.privelix.protocol.data.AbstractData;

/**
 * 开启一个新的勋章
 */
public class OpenNewMedal extends AbstractData {
	private int medalId;
	private String medalIcon;
	public OpenNewMedal(int serverModelId, int methodNo) {
		super((byte) 88, (byte) 10, serverModelId, methodNo);
	}
	public OpenNewMedal() {
		super((byte) 88, (byte) 10);
	}
	public int getMedalId() {
		return medalId;
	}
	public void setMedalId(int medalId) {
		this.medalId = medalId;
	}
	public String getMedalIcon() {
		return medalIcon;
	}
	public void setMedalIcon(String medalIcon) {
		this.medalIcon = medalIcon;
	}
	

}
