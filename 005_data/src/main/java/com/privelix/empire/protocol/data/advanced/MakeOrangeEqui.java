/*
 * Carries one player item id in an AbstractData message that is built with the fixed byte pair
 * 126, 3.
 */
package com.privelix.empire.protocol.data.advanced;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求制作橙装
 * 
 * @ClassName: MakeOrangeEqui
 */
public class MakeOrangeEqui extends AbstractData {

	private int playerItemId;

	/**
	 * Takes byte session and serial values, so callers holding int numbers must cast them to byte
	 * first.
	 */
	public MakeOrangeEqui(byte sessionId, byte serial) {
		super((byte) 126, (byte) 3, sessionId, serial);
	}

	public MakeOrangeEqui() {
		super((byte) 126, (byte) 3);
	}

	public int getPlayerItemId() {
		return playerItemId;
	}

	public void setPlayerItemId(int playerItemId) {
		this.playerItemId = playerItemId;
	}

}
