/*
 * A message with the bytes 0x20 and 0x53 that holds one int, mapId, which reads as 0 until
 * setMapId is called.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

/**
 * 匹配对手
 */
public class MakePair extends AbstractData {

	private int mapId;// 地图Id

	public MakePair(int sessionId, int serial) {
		super((byte) 0x20, (byte) 0x53, sessionId, serial);
	}

	public MakePair() {
		super((byte) 0x20, (byte) 0x53);
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}

}
