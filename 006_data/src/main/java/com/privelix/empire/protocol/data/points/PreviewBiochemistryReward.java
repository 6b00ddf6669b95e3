/*
 * Message holding one int, pointsNum, built with the byte pair 63 and 55 through either
 * constructor.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * 预览生化副本的奖励
 */
public class PreviewBiochemistryReward extends AbstractData {
	/**
	 * Plain int with no range check here; it reads 0 until setPointsNum stores a value.
	 */
	private int pointsNum;

	public PreviewBiochemistryReward(int flowId, int messageId) {
		super((byte) 63, (byte) 55, flowId, messageId);
	}

	public PreviewBiochemistryReward() {
		super((byte) 63, (byte) 55);
	}

	/**
	 * @return the pointsNum
	 */
	public int getPointsNum() {
		return pointsNum;
	}

	/**
	 * @param pointsNum
	 *            the pointsNum to set
	 */
	public void setPointsNum(int pointsNum) {
		this.pointsNum = pointsNum;
	}

}
