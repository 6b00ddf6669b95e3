/*
 * Replies with a result byte and the operation it answers, under fixed bytes 84 and 29.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class OperationOK extends AbstractData {

	//0拒绝，1同意
	private byte result;
	/**
	 * Names which operation the result belongs to, so one reply type serves every operation.
	 */
	private byte operation;
	
	public OperationOK(int world, int flow) {
		super((byte) 84, (byte) 29, world, flow);
	}

	public OperationOK() {
		super((byte) 84, (byte) 29);
	}

	public byte getResult() {
		return result;
	}

	public void setResult(byte result) {
		this.result = result;
	}

	public byte getOperation() {
		return operation;
	}

	public void setOperation(byte operation) {
		this.operation = operation;
	}
}
