/*
 * Message under the pair 24 and 0x0E holding an int array of pet ids.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 派遣宠物(成功)
 */
public class DispatchPetOk extends AbstractData {

	/**
	 * The setter keeps the caller's array reference, so later edits to that array show through the
	 * getter.
	 */
	private int[] usePetId;

	public DispatchPetOk(int sn, int qty) {
		super((byte) 24, (byte) 0x0E, sn, qty);
	}

	public DispatchPetOk() {
		super((byte) 24, (byte) 0x0E);
	}

	public int[] getUsePetId() {
		return usePetId;
	}

	public void setUsePetId(int[] usePetId) {
		this.usePetId = usePetId;
	}

}
