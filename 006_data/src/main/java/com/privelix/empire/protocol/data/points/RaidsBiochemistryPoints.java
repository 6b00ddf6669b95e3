/*
 * Client request, type 63 command 57, to challenge a biochemistry stage, carrying two ints,
 * pointsNum and pointsId, each zero until set.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * [{@link #type}-{@link #cmd}]«挑战生化关卡»命令
 * [63-57]<br/><br/> 客户端通知服务器挑战某个关卡
 */
public class RaidsBiochemistryPoints extends AbstractData {

	public RaidsBiochemistryPoints(int sequence, int token) {
		super((byte) 63, (byte) 57, sequence, token);
	}

	public RaidsBiochemistryPoints() {
		super((byte) 63, (byte) 57);
	}

	/**
	 * Stored and returned exactly as given, with no range check.
	 */
	private int pointsNum;

	private int pointsId;

	public int getPointsNum() {
		return pointsNum;
	}

	public void setPointsNum(int pointsNum) {
		this.pointsNum = pointsNum;
	}

	public int getPointsId() {
		return pointsId;
	}

	public void setPointsId(int pointsId) {
		this.pointsId = pointsId;
	}
}
