/*
 * Carries one int outcome in an AbstractData message built with the byte pair 126, 4; unlike the
 * request, its constructor takes int session and serial values.
 */
package com.privelix.empire.protocol.data.advanced;

import com.privelix.protocol.data.AbstractData;

/**
 * 制作橙装返回协议
 * 
 * @ClassName: MakeOrangeEquiOk
 */
public class MakeOrangeEquiOk extends AbstractData {

	/**
	 * 0表示失败，大于0表示新装备的ID
	 */
	private int result;

	public MakeOrangeEquiOk(int sessionId, int serial) {
		super((byte) 126, (byte) 4, sessionId, serial);
	}

	public MakeOrangeEquiOk() {
		super((byte) 126, (byte) 4);
	}

	/**
	 * Reads 0, the failure value, when setResult was never called.
	 */
	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

}
