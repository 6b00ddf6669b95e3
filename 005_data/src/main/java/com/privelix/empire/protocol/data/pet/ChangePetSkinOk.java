/*
 * Mirrors ChangePetSkin with the identical fields playerPetId and targetItemId, but uses the byte
 * pair (96, 29). A handler can therefore copy both values across unchanged; both read 0 until set.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 更改使用的宠物皮肤OK
 * 
 */
public class ChangePetSkinOk extends AbstractData {

	private int playerPetId;
	private int targetItemId;// 目标宠物皮肤id
	
	public ChangePetSkinOk(int sessionId, int errorCode) {
		super((byte)96, (byte)29, sessionId, errorCode);
	}

	public ChangePetSkinOk() {
		super((byte)96, (byte)29);
	}

	public int getPlayerPetId() {
		return playerPetId;
	}

	public void setPlayerPetId(int playerPetId) {
		this.playerPetId = playerPetId;
	}

	public int getTargetItemId() {
		return targetItemId;
	}

	public void setTargetItemId(int targetItemId) {
		this.targetItemId = targetItemId;
	}
	
}
