package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

/**
 * Reply to a boss damage submission, command 0x56 with subtype 0x32. Every field is 0 until set.
 */
public class SubmitBossHurtOk extends AbstractData {

	private int hp;
	private int bossStatus;
	private int gold;
	private int hurt;

	/**
	 * 命令<提交军团BOSS伤害回复> 86(0x56) 子类(0x32):50
	 * 
	 * @param sessionId
	 * @param requestId
	 */
	public SubmitBossHurtOk(int sessionId, int requestId) {
		super((byte) 0x56, (byte) 0x32, sessionId, requestId);
	}

	public SubmitBossHurtOk() {
		super((byte) 0x56, (byte) 0x32);
	}

	/**
	 * 获取 hp
	 * 
	 * @return
	 */
	public int getHp() {
		return hp;
	}

	/**
	 * 设置 hp
	 * 
	 * @param hp
	 */
	public void setHp(int hp) {
		this.hp = hp;
	}

	/**
	 * 获取 bossStatus
	 * 
	 * @return
	 */
	public int getBossStatus() {
		return bossStatus;
	}

	/**
	 * 设置 bossStatus
	 * 
	 * @param bossStatus
	 */
	public void setBossStatus(int bossStatus) {
		this.bossStatus = bossStatus;
	}

	/**
	 * 获取 gold
	 * 
	 * @return
	 */
	public int getGold() {
		return gold;
	}

	/**
	 * 设置 gold
	 * 
	 * @param gold
	 */
	public void setGold(int gold) {
		this.gold = gold;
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
}
