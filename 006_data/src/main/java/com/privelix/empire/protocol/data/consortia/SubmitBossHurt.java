/*
 * Request under command 0x56, subtype 0x31, reporting damage against a consortia boss. The boss is
 * named twice, as an int consortiaBossId and as a String bossId, next to a hit value, a submit
 * type, a total, the boss quality and an int array of player properties. Neither constructor takes
 * any of these, so each one must be filled through its setter, and any left unset keeps its
 * default of 0 or null.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

public class SubmitBossHurt extends AbstractData {

	private int consortiaBossId;
	private String bossId;
	/**
	 * hurt and totalHurt are separate ints and no sum is computed here: with hurt 300, totalHurt
	 * holds whatever the sender set, not 300 added to an earlier value.
	 */
	private int hurt;
	private int submitType;
	/**
	 * Stored by reference with no length check, so later changes to the caller's array show up
	 * here; it is null until set.
	 */
	private int[] playerProperty;
	private int totalHurt;
	/**
	 * An int that is 0 if never set.
	 */
	private int bossQuality;
	
	/**
	 * 命令<提交军团BOSS伤害> 86(0x56) 子类(0x31):49
	 * 
	 * @param sessionId
	 * @param requestId
	 */
	public SubmitBossHurt(int sessionId, int requestId) {
		super((byte) 0x56, (byte) 0x31, sessionId, requestId);
	}

	public SubmitBossHurt() {
		super((byte) 0x56, (byte) 0x31);
	}

	/**
	 * 获取 consortiaBossId
	 * 
	 * @return
	 */
	public int getConsortiaBossId() {
		return consortiaBossId;
	}

	/**
	 * 设置 consortiaBossId
	 * 
	 * @param consortiaBossId
	 */
	public void setConsortiaBossId(int consortiaBossId) {
		this.consortiaBossId = consortiaBossId;
	}

	public String getBossId() {
		return bossId;
	}

	public void setBossId(String bossId) {
		this.bossId = bossId;
	}

	/**
	 * 获取 hurt
	 * 
	 * @return
	 */
	public int getHurt() {
		return hurt;
	}

	/**
	 * 设置 hurt
	 * 
	 * @param hurt
	 */
	public void setHurt(int hurt) {
		this.hurt = hurt;
	}
	
	/**
	 * 获取 submitType
	 * 
	 * @return
	 */
	public int getSubmitType() {
		return submitType;
	}

	/**
	 * 设置 submitType
	 * 
	 * @param submitType
	 */
	public void setSubmitType(int submitType) {
		this.submitType = submitType;
	}

	public int[] getPlayerProperty() {
		return playerProperty;
	}

	public void setPlayerProperty(int[] playerProperty) {
		this.playerProperty = playerProperty;
	}

	public int getTotalHurt() {
		return totalHurt;
	}

	public void setTotalHurt(int totalHurt) {
		this.totalHurt = totalHurt;
	}
	
	/**
	 * 获取 bossQuality
	 * 
	 * @return
	 */
	public int getBossQuality() {
		return bossQuality;
	}

	/**
	 * 设置 bossQuality
	 * 
	 * @param bossQuality
	 */
	public void setBossQuality(int bossQuality) {
		this.bossQuality = bossQuality;
	}
}
