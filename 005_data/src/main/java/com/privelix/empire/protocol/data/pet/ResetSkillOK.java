/*
 * Returns the result of a skill reset as module 96 command 11, giving the pet id and two common
 * skill ids.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 服務器返回：重置技能結果<br/>
 * 模塊：96 命令：11
 */
public class ResetSkillOK extends AbstractData {

	/**
	 * 模塊：96 命令：11
	 */

	public ResetSkillOK(int sessionId, int serial) {
		// 0xb is command 11 in hex.
		super((byte) 0x60, (byte) 0xb, sessionId, serial);
	}

	public ResetSkillOK() {
		super((byte) 0x60, (byte) 0xb);
	}

	private int playerPetId;// 寵物的id

	/**
	 * commonSkill1 and commonSkill2 are separate fields rather than an array, so the reply carries
	 * exactly two skill slots.
	 */
	private int commonSkill1;

	private int commonSkill2;

	public int getPlayerPetId() {
		return this.playerPetId;
	}

	public void setPlayerPetId(int playerPetId) {
		this.playerPetId = playerPetId;
	}

	public int getCommonSkill1() {
		return this.commonSkill1;
	}

	public void setCommonSkill1(int commonSkill1) {
		this.commonSkill1 = commonSkill1;
	}

	public int getCommonSkill2() {
		return this.commonSkill2;
	}

	public void setCommonSkill2(int commonSkill2) {
		this.commonSkill2 = commonSkill2;
	}
}
