/*
 * Data built with the byte pair (21, 47), the code after GetAllGunList's (21, 46). It holds seven
 * arrays, four of strings and three of ints, and each array is set and read on its own.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

public class GetAllGunListOk extends AbstractData{

	/**
	 * Every array starts null and stays null until its setter is called. Setters keep the caller's
	 * reference rather than a copy, so later edits to that array show through the getter.
	 */
	private int[] gunSubType;

	private String[] gunName;

	private String[] gunIcon;

	private int[] gunQuality;

	private int[] gunRank;

	private String[] animationIndexCode;

	private String[] acquireScript;
	
	public GetAllGunListOk() {
		super((byte) 21, (byte) 47);
	}
	
	public GetAllGunListOk(int src, int dst) {
		super((byte) 21, (byte) 47, src, dst);
	}

	public int[] getGunSubType() {
		return gunSubType;
	}

	public void setGunSubType(int[] gunSubType) {
		this.gunSubType = gunSubType;
	}

	public String[] getGunName() {
		return gunName;
	}

	public void setGunName(String[] gunName) {
		this.gunName = gunName;
	}

	public String[] getGunIcon() {
		return gunIcon;
	}

	public void setGunIcon(String[] gunIcon) {
		this.gunIcon = gunIcon;
	}

	public int[] getGunQuality() {
		return gunQuality;
	}

	public void setGunQuality(int[] gunQuality) {
		this.gunQuality = gunQuality;
	}

	public int[] getGunRank() {
		return gunRank;
	}

	public void setGunRank(int[] gunRank) {
		this.gunRank = gunRank;
	}

	public String[] getAnimationIndexCode() {
		return animationIndexCode;
	}

	public void setAnimationIndexCode(String[] animationIndexCode) {
		this.animationIndexCode = animationIndexCode;
	}

	public String[] getAcquireScript() {
		return acquireScript;
	}

	public void setAcquireScript(String[] acquireScript) {
		this.acquireScript = acquireScript;
	}
}
