/*
 * Request naming a wedding hall id, an operation byte and an operation count, under the byte pair
 * 84 and 0x1E. The class only stores these values and gives no meaning to the operation byte.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class GetSomething extends AbstractData {
	/**
	 * 婚宴ID
	 */
	private int weddingHallId;
	/**
	 * 操作
	 */
	private byte operation;
	/**
	 * 操作次数
	 */
	private int operationTime;

	/**
	 * 带参构造方法
	 * 
	 * @param sessionId
	 *            表示会话ID
	 * @param serial
	 *            表示流水号
	 */
	public GetSomething(int sessionId, int serial) {
		super((byte) 84, (byte) 0x1E, sessionId, serial);
	}

	/**
	 * 不带参构造方法
	 */
	public GetSomething() {
		super((byte) 84, (byte) 0x1E);
	}

	public int getWeddingHallId() {
		return weddingHallId;
	}

	public void setWeddingHallId(int weddingHallId) {
		this.weddingHallId = weddingHallId;
	}

	public byte getOperation() {
		return operation;
	}

	/**
	 * A byte holds only -128 to 127, so an int operation has to be cast and wraps outside that
	 * range.
	 */
	public void setOperation(byte operation) {
		this.operation = operation;
	}

	public int getOperationTime() {
		return operationTime;
	}

	public void setOperationTime(int operationTime) {
		this.operationTime = operationTime;
	}

	
}
