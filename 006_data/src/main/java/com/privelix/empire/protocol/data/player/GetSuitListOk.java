/*
 * Reply under byte codes 21 and 0x2A listing suits and their effects in separate arrays, with a
 * flag and an update-time String. Every accessor stores or returns its field as given, and array
 * setters keep the caller's reference. Nothing here checks that the arrays agree in length.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

public class GetSuitListOk extends AbstractData {
	/**
	 * Defaults to false; the class does not tie this flag to whether the arrays below are null or
	 * empty.
	 */
	private boolean hasData;
	/**
	 * Null until set; nothing here compares it with the updateTime sent in GetSuitList.
	 */
	private String updateTime;
	private int[] suitId; // 套装id
	private String[] suitName; // 套装名称
	private int[] starLevel; // 星级
	/**
	 * Nothing here fixes how these counts relate to the lengths of effectId, neetCount or
	 * effectRemark. Readers must check array bounds themselves before indexing.
	 */
	private int[] effectCount; // 效果数量
	private int[] effectId;//效果id
	private int[] neetCount; // 需要装备的数量
	private String[] effectRemark; // 效果描述的备注

	/**
	 * Carries channel and serial along with the same codes as the no-argument form.
	 */
	public GetSuitListOk(int channel, int serial) {
		super((byte) 21, (byte) 0x2A, channel, serial);
	}

	public GetSuitListOk() {
		super((byte) 21, (byte) 0x2A);
	}

	public boolean getHasData() {
		return hasData;
	}

	public void setHasData(boolean hasData) {
		this.hasData = hasData;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public int[] getSuitId() {
		return suitId;
	}

	public void setSuitId(int[] suitId) {
		this.suitId = suitId;
	}

	public String[] getSuitName() {
		return suitName;
	}

	public void setSuitName(String[] suitName) {
		this.suitName = suitName;
	}

	public int[] getStarLevel() {
		return starLevel;
	}

	public void setStarLevel(int[] starLevel) {
		this.starLevel = starLevel;
	}

	public int[] getEffectCount() {
		return effectCount;
	}

	public void setEffectCount(int[] effectCount) {
		this.effectCount = effectCount;
	}

	public int[] getEffectId() {
		return effectId;
	}

	public void setEffectId(int[] effectId) {
		this.effectId = effectId;
	}

	public int[] getNeetCount() {
		return neetCount;
	}

	public void setNeetCount(int[] neetCount) {
		this.neetCount = neetCount;
	}

	public String[] getEffectRemark() {
		return effectRemark;
	}

	public void setEffectRemark(String[] effectRemark) {
		this.effectRemark = effectRemark;
	}

}
