/*
 * Names a player pet id and a target item id under the byte pair (96, 28). Both ints stay 0 until
 * set. ChangePetSkinOk has the same two fields under (96, 29).
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 更改使用的宠物皮肤
 * 
 */
public class ChangePetSkin extends AbstractData {

	private int playerPetId;
	private int targetItemId;// 目标宠物皮肤id
	
	public ChangePetSkin(int sessionId, int errorCode) {
		super((byte)96, (byte)28, sessionId, errorCode);
	}

	public ChangePetSkin() {
		super((byte)96, (byte)28);
	}

	public int getPlayerPetId() {
		return playerPetId;
	}

	public void setPlayerPetId(int petId) {
		this.playerPetId = petId;
	}

	public int getTargetItemId() {
		return targetItemId;
	}

	public void setTargetItemId(int targetItemId) {
		this.targetItemId = targetItemId;
	}
	
}
