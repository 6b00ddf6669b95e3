/*
 * Request message carrying the id of one player devil; both constructors pass the codes 0x40 and
 * 0x03 to AbstractData, and the id reads 0 until set.
 */
package com.privelix.empire.protocol.data.devil;

import com.privelix.protocol.data.AbstractData;

/**
 * 
 *         挑战魔神
 * 
 */
public class BeginDevil extends AbstractData {
	// 挑战魔神ID
	private int playerDevilId;

	public BeginDevil(int mainType, int subType) {
		super((byte) 0x40, (byte) 0x03, mainType, subType);
	}

	public BeginDevil() {
		super((byte) 0x40, (byte) 0x03);
	}

	public int getPlayerDevilId() {
		return playerDevilId;
	}

	public void setPlayerDevilId(int playerDevilId) {
		this.playerDevilId = playerDevilId;
	}

}
