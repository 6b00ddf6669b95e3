/*
 * Answers a love letter request with one result byte, under fixed bytes 84 and 5.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class SendLoveLetterOK extends AbstractData {

	// 0是拒绝，1是同意,2赠送次数已满
	private byte result;

	/**
	 * Both constructors pass the same fixed pair, so either form is the same reply.
	 */
	public SendLoveLetterOK(int world, int flow) {
		super((byte) 84, (byte) 5, world, flow);
	}

	public SendLoveLetterOK() {
		super((byte) 84, (byte) 5);
	}

	public byte getResult() {
		return result;
	}

	public void setResult(byte result) {
		this.result = result;
	}
}
