/*
 * Carries one int, result, under the byte pair 22 and 7. result stays 0 until setResult runs, so
 * an unset reply reads the same as one set to 0.
 */
package com.privelix.empire.protocol.data.title;

import com.privelix.protocol.data.AbstractData;

public class SetIsShowTitleOk extends AbstractData {
	//称号激活装备状态 0为装备，1为卸载
	private  int result;

	public SetIsShowTitleOk(int sessionId, int serial) {
		super((byte) 22, (byte) 7, sessionId, serial);
	}

	public SetIsShowTitleOk() {
		super((byte) 22, (byte) 7);
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

}
