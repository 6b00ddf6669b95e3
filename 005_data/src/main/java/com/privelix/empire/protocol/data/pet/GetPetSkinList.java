/*
 * Carries one playerPetId under the byte pair (96, 30), reading 0 until set. GetPetSkinListOk uses
 * the pair (96, 31) and an array of petItemId values.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取宠物皮肤列表
 * 
 */
public class GetPetSkinList extends AbstractData {

	private int playerPetId;// 玩家宠物id

	public GetPetSkinList(int sessionId, int errorCode) {
		super((byte)96,(byte)30, sessionId, errorCode);
	}

	public GetPetSkinList() {
		super((byte)96,(byte)30);
	}

	public int getPlayerPetId() {
		return playerPetId;
	}

	public void setPlayerPetId(int petId) {
		this.playerPetId = petId;
	}

}
