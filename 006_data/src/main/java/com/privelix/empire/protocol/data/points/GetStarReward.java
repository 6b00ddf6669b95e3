/*
 * Message carrying only a points id; both constructors pass AbstractData the byte pair 63 and 12.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

public class GetStarReward extends AbstractData {
	/**
	 * Stays 0 until setPointsId is called, like any unset int field.
	 */
	private int pointsId;

	public GetStarReward(int flowId, int messageId) {
		super((byte) 63, (byte) 12, flowId, messageId);
	}

	public GetStarReward() {
		super((byte) 63, (byte) 12);
	}

	/**
	 * @return the pointsId
	 */
	public int getPointsId() {
		return pointsId;
	}

	/**
	 * @param pointsId
	 *            the pointsId to set
	 */
	public void setPointsId(int pointsId) {
		this.pointsId = pointsId;
	}

}
