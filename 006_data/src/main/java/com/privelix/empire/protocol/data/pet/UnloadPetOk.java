/*
 * Message under the pair 24 and 0x08 holding an int array of pet ids, laid out the same way as
 * DispatchPetOk.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 卸下宠物(成功)
 */
public class UnloadPetOk extends AbstractData {

	/**
	 * The setter keeps the caller's array reference rather than a copy.
	 */
	private int[] usePetId;

	public UnloadPetOk(int sn, int qty) {
		super((byte) 24, (byte) 0x08, sn, qty);
	}

	public UnloadPetOk() {
		super((byte) 24, (byte) 0x08);
	}

	public int[] getUsePetId() {
		return usePetId;
	}

	public void setUsePetId(int[] usePetId) {
		this.usePetId = usePetId;
	}

}
