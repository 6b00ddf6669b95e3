/*
 * Message under the pair 24 and 0x0F that carries a player id rather than a pet id; playerId is 0
 * until it is set.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取宠物灵药列表
 */
public class GetPetPotionList extends AbstractData {

	private int playerId;
	
	public GetPetPotionList(int sn, int qty) {
		super((byte) 24, (byte) 0x0F, sn, qty);
	}

	public GetPetPotionList() {
		super((byte) 24, (byte) 0x0F);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	
}
