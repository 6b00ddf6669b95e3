package com.privelix.empire.protocol.data.task;

import com.privelix.protocol.data.AbstractData;

/**
 * Type byte 10 under group 20 is the hex 140A named below.
 */
public class FinishTalkTask extends AbstractData {
	/**
	 * 完成对话任务<br/>
	 * 协议号:140A <br/>
	 */
	//玩家id
	private int playerId;
	//npc id
	private int npcId;
	
	
	/**
	 * The player and npc ids are plain ints with no range check here.
	 */
	public FinishTalkTask(int serial, int version) {
		super((byte) 20, (byte) 10, serial, version);
	}

	public FinishTalkTask() {
		super((byte) 20, (byte) 10);
	}

	/**
	 * @return the playerId
	 */
	public int getPlayerId() {
		return playerId;
	}

	/**
	 * @param playerId the playerId to set
	 */
	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	/**
	 * @return the npcId
	 */
	public int getNpcId() {
		return npcId;
	}

	/**
	 * @param npcId the npcId to set
	 */
	public void setNpcId(int npcId) {
		this.npcId = npcId;
	}

	
	
}
