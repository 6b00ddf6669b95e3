/*
 * Same shape as GetStarReward, a single points id, but its constructors pass AbstractData 63 and
 * 22 instead of 63 and 12.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

public class GetStarRewardInfo extends AbstractData {

	/**
	 * Defaults to 0 if never set.
	 */
	private int pointsId;

	public GetStarRewardInfo(int flowId, int messageId) {
		super((byte) 63, (byte) 22, flowId, messageId);
	}

	public GetStarRewardInfo() {
		super((byte) 63, (byte) 22);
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
