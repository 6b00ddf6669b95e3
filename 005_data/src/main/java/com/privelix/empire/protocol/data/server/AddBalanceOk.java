/*
 * Message tagged with the bytes 1 and 71 that carries one int amount, 0 until set; each
 * constructor decides whether AbstractData also receives a session id and serial.
 */
package com.privelix.empire.protocol.data.server;

import com.privelix.protocol.data.AbstractData;

/**
 * VIP充值成功返回金额
 */
public class AddBalanceOk extends AbstractData {

	private int crystal;					//金额
	
	
	public AddBalanceOk(int sessionId, int serial) {
		super((byte) 1, (byte) 71, sessionId, serial);
	}

	public AddBalanceOk() {
		super((byte) 1, (byte) 71);
	}

	
	public int getCrystal() {
		return crystal;
	}

	public void setCrystal(int crystal) {
		this.crystal = crystal;
	}
}
