/*
 * Requests a pet skill reset as module 96 command 10, naming the player pet and, through lock, a
 * skill to lock.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 客戶端請求重置技能<br/>
 * 模塊：96 命令：10
 */
public class ResetSkill extends AbstractData {

	/**
	 * 模塊：96 命令：10
	 */
	public ResetSkill(int sessionId, int serial) {
		super((byte) 0x60, (byte) 0xa, sessionId, serial);
	}

	public ResetSkill() {
		super((byte) 0x60, (byte) 0xa);
	}

	private int playerPetId;
	
	
	//2：锁定第一技能 3：锁定第二技能
	private int lock;
	

	public int getPlayerPetId() {
		return this.playerPetId;
	}

	public void setPlayerPetId(int playerPetId) {
		this.playerPetId = playerPetId;
	}

	public int getLock() {
		return this.lock;
	}

	/**
	 * Any int is stored; the field starts at 0, which is neither of the listed lock values.
	 */
	public void setLock(int lock) {
		this.lock = lock;
	}
	
	

}
