/*
 * Holds a petItemId array under the byte pair (96, 31). It is null until setPetItemId is called,
 * so null and an empty array are distinct states here.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取宠物皮肤列表OK
 * 
 */
public class GetPetSkinListOk extends AbstractData {
	
	private int[] petItemId;

	public GetPetSkinListOk(int sessionId, int errorCode) {
		super((byte)96,(byte)31, sessionId, errorCode);
	}

	public GetPetSkinListOk() {
		super((byte)96,(byte)31);
	}

	public int[] getPetItemId() {
		return petItemId;
	}

	public void setPetItemId(int[] petItemId) {
		this.petItemId = petItemId;
	}
	
}
