/*
 * Request naming one player devil by id, sent with the codes 0x40 and 0x05; the id reads 0 if
 * setPlayerDevilId was never called.
 */
package com.privelix.empire.protocol.data.devil;

import com.privelix.protocol.data.AbstractData;

/**
 * 
 *         获取剑池魔神奖励
 * 
 */
public class GetDevilReward extends AbstractData {
	// 玩家黑魔神ID
	private int playerDevilId;

	public GetDevilReward(int mainType, int subType) {
		super((byte) 0x40, (byte) 0x05, mainType, subType);
	}

	public GetDevilReward() {
		super((byte) 0x40, (byte) 0x05);
	}

	public int getPlayerDevilId() {
		return playerDevilId;
	}

	public void setPlayerDevilId(int playerDevilId) {
		this.playerDevilId = playerDevilId;
	}

}
