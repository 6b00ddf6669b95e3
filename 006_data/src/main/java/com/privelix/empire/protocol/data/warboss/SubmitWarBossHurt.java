/*
 * Submits damage dealt to one boss as message code 17 in module 89; the reply class here uses code
 * 18. All numeric fields are plain ints that default to 0, and playerProperty is an array stored
 * by reference.
 */
package com.privelix.empire.protocol.data.warboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 战争BOSS-提交Boss伤害
 * 
 */
public class SubmitWarBossHurt extends AbstractData {

	// 战斗bossID
	private int bossId;

	// 造成伤害（整数）
	private int hurt;

	// 提交类型
	private int submitType;

	//玩家属性
	private int[] playerProperty;
	
	//玩家自身的总伤害
	private int totalHurt;
	
	/**
	 * Forwards packLen and respCode with the fixed 89 and 17 pair.
	 */
	public SubmitWarBossHurt(int packLen, int respCode) {
		super((byte) 89, (byte) 17, packLen,
				respCode);
	}

	public SubmitWarBossHurt() {
		super((byte) 89, (byte) 17);
	}

	/**
	 * 战斗bossID
	 */
	public int getBossId() {
		return bossId;
	}

	/**
	 * 战斗bossID
	 */
	public void setBossId(int bossId) {
		this.bossId = bossId;
	}

	/**
	 * 造成伤害（整数）
	 */
	public int getHurt() {
		return hurt;
	}

	/**
	 * 造成伤害（整数）
	 */
	public void setHurt(int hurt) {
		this.hurt = hurt;
	}

	/**
	 * 提交类型
	 */
	public int getSubmitType() {
		return submitType;
	}

	/**
	 * 提交类型
	 */
	public void setSubmitType(int submitType) {
		this.submitType = submitType;
	}

	/**
	 * 玩家属性
	 */
	public int[] getPlayerProperty() {
		return playerProperty;
	}

	/**
	 * 玩家属性
	 */
	public void setPlayerProperty(int[] playerProperty) {
		this.playerProperty = playerProperty;
	}

	/**
	 * 玩家自身的总伤害
	 */
	public int getTotalHurt() {
		return totalHurt;
	}

	/**
	 * 玩家自身的总伤害
	 */
	public void setTotalHurt(int totalHurt) {
		this.totalHurt = totalHurt;
	}

}
