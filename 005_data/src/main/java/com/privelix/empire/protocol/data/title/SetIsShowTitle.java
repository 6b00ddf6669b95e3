/*
 * Carries one int, showState, under the byte pair 22 and 6. An object whose setter was never
 * called reads 0, which the field comment gives as the equip value.
 */
package com.privelix.empire.protocol.data.title;

import com.privelix.protocol.data.AbstractData;

public class SetIsShowTitle extends AbstractData {
	// 称号激活装备状态 0为装备，1为卸载
	private int showState;

	public SetIsShowTitle(int sessionId, int serial) {
		super((byte) 22, (byte) 6, sessionId, serial);
	}

	public SetIsShowTitle() {
		super((byte) 22, (byte) 6);
	}

	public int getShowState() {
		return showState;
	}

	public void setShowState(int showState) {
		this.showState = showState;
	}

}
