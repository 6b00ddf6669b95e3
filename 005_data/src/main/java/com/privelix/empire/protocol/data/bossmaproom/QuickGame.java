/*
 * Carries one int, mapNum, under the pair 18 and 14, with the same one-field shape as GetRoomList.
 */
package com.privelix.empire.protocol.data.bossmaproom;

import com.privelix.protocol.data.AbstractData;

public class QuickGame extends AbstractData {
	private int mapNum;

	public QuickGame(int sessionId, int serial) {
		super((byte) 18, (byte) 14, sessionId, serial);
	}

	public QuickGame() {
		super((byte) 18, (byte) 14);
	}

	public int getMapNum() {
		return mapNum;
	}

	public void setMapNum(int mapNum) {
		this.mapNum = mapNum;
	}
}
