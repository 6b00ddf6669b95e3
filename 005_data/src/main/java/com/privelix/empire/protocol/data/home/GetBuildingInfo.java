/*
 * Carries an x/y position under the byte pair 26 and 70, with the same two fields and accessors as
 * DrawReward.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

public class GetBuildingInfo extends AbstractData {
	private int x;
	private int y;

	public GetBuildingInfo(int sessionId, int serial) {
		super((byte) 26, (byte) 70, sessionId, serial);
	}

	public GetBuildingInfo() {
		super((byte) 26, (byte) 70);
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}
}
