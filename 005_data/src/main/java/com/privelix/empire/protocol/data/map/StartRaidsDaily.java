/*
 * Has the same two int fields as StartRaids but passes 99 and 65 to AbstractData, so only that
 * second byte tells the two classes apart.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

public class StartRaidsDaily extends AbstractData {
	private int pointId;
	private int times;

	public StartRaidsDaily(int sessionId, int serial) {
		super((byte) 99, (byte) 65, sessionId, serial);
	}

	public StartRaidsDaily() {
		super((byte) 99, (byte) 65);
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
