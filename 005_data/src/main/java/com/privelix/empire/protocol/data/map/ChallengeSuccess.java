/*
 * Holds a verification string, a map type and a point id under the byte pair 99 and 53, which are
 * passed to AbstractData.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

public class ChallengeSuccess extends AbstractData {
	/**
	 * battleVerify stays null until set, unlike the two int fields, which default to 0.
	 */
	private String battleVerify;
	private int mapType;
	private int pointId;

	public ChallengeSuccess(int sessionId, int serial) {
		super((byte) 99, (byte) 53, sessionId, serial);
	}

	public ChallengeSuccess() {
		super((byte) 99, (byte) 53);
	}

	public String getBattleVerify() {
		return battleVerify;
	}

	public void setBattleVerify(String battleVerify) {
		this.battleVerify = battleVerify;
	}

	public int getMapType() {
		return mapType;
	}

	public void setMapType(int mapType) {
		this.mapType = mapType;
	}

	public int getPointId() {
		return pointId;
	}

	public void setPointId(int pointId) {
		this.pointId = pointId;
	}
}
