/*
 * Holds the reply to a damage submission, message code 18 in module 89, with the boss's remaining
 * health, its status code, a gold amount and the damage counted. Health and damage are strings,
 * while status and gold are ints that default to 0.
 */
package com.privelix.empire.protocol.data.warboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 战争BOSS-提交Boss伤害返回
 * 
 */
public class SubmitWarBossHurtOk extends AbstractData {

	// 伤害提交后的当前血量
	private String hp;

	// bossStatus
	private int bossStatus;

	// 消耗
	private int gold;
	
	// 造成伤害
	private String hurt;
	
	
	/**
	 * Forwards packLen and respCode with the fixed 89 and 18 pair.
	 */
	public SubmitWarBossHurtOk(int packLen, int respCode) {
		super((byte) 89, (byte) 18, packLen,
				respCode);
	}

	public SubmitWarBossHurtOk() {
		super((byte) 89, (byte) 18);
	}

	/**
	 * 伤害提交后的当前血量
	 */
	public String getHp() {
		return hp;
	}

	/**
	 * 伤害提交后的当前血量
	 */
	public void setHp(String hp) {
		this.hp = hp;
	}

	/**
	 * bossStatus
	 */
	public int getBossStatus() {
		return bossStatus;
	}

	/**
	 * bossStatus
	 */
	public void setBossStatus(int bossStatus) {
		this.bossStatus = bossStatus;
	}

	/**
	 * 消耗
	 */
	public int getGold() {
		return gold;
	}

	/**
	 * 消耗
	 */
	public void setGold(int gold) {
		this.gold = gold;
	}

	/**
	 * 造成伤害
	 */
	public String getHurt() {
		return hurt;
	}

	/**
	 * 造成伤害
	 */
	public void setHurt(String hurt) {
		this.hurt = hurt;
	}

}
