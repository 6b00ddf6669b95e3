/*
 * Holds a point id and a times value and passes 99 and 63 to AbstractData; both default to 0 and
 * accept any int, negatives included.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

public class StartRaids extends AbstractData {
	private int pointId;
	private int times;

	public StartRaids(int sessionId, int serial) {
		super((byte) 99, (byte) 63, sessionId, serial);
	}

	public StartRaids() {
		super((byte) 99, (byte) 63);
	}

	public int getPointId() {
		return pointId;
	}

	public void setPointId(int pointId) {
		this.pointId = pointId;
	}

	public int getTimes() {
		return times;
	}

	public void setTimes(int times) {
		this.times = times;
	}
}
