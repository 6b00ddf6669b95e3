/*
 * Carries one int, mapNum, under the pair 18 and 9; mapNum stays 0 until setMapNum is called.
 */
package com.privelix.empire.protocol.data.bossmaproom;

import com.privelix.protocol.data.AbstractData;

public class GetRoomList extends AbstractData {
	private int mapNum;

	public GetRoomList(int sessionId, int serial) {
		super((byte) 18, (byte) 9, sessionId, serial);
	}

	public GetRoomList() {
		super((byte) 18, (byte) 9);
	}

	public int getMapNum() {
		return mapNum;
	}

	public void setMapNum(int mapNum) {
		this.mapNum = mapNum;
	}
}
