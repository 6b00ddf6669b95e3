/*
 * Holds a single int for an AbstractData message coded 18 and 3. BossMapRecordOk, coded 4, carries
 * the arrays.
 */
package com.privelix.empire.protocol.data.bossmaproom;

import com.privelix.protocol.data.AbstractData;

public class BossMapRecord extends AbstractData {
	private int mapNum;

	public BossMapRecord(int sessionId, int serial) {
		super((byte) 18, (byte) 3, sessionId, serial);
	}

	public BossMapRecord() {
		super((byte) 18, (byte) 3);
	}

	public int getMapNum() {
		return mapNum;
	}

	public void setMapNum(int mapNum) {
		this.mapNum = mapNum;
	}
}
