/*
 * Holds a boolean result, a byte operation code and an int number. The class gives them no meaning
 * beyond storing and returning them.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class GetSomethingOK extends AbstractData {
	private boolean result;
	private byte operation;
	private int num;

	public GetSomethingOK(int sessionId, int serial) {
		super((byte) 84, (byte) 120, sessionId, serial);
	}

	public GetSomethingOK() {
		super((byte) 84, (byte) 120);
	}

	public boolean getResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public byte getOperation() {
		return operation;
	}

	/**
	 * Takes a byte, so an operation code held as an int must be cast by the caller.
	 */
	public void setOperation(byte operation) {
		this.operation = operation;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
