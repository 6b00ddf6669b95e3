/*
 * Stage challenge command with type 63 and command 16, carrying a stage id and a raid count as
 * plain ints that stay zero until their setters run.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * [{@link #type}-{@link #cmd}]«挑战关卡»命令
 * [63-16]
 */
public class RaidsPoints extends AbstractData {

	public RaidsPoints(int sequence, int token) {
		super((byte) 63, (byte) 16, sequence, token);
	}

	public RaidsPoints() {
		super((byte) 63, (byte) 16);
	}

	private int pointsId;

	private int raidsNum;

	public int getPointsId() {
		return pointsId;
	}

	public void setPointsId(int pointsId) {
		this.pointsId = pointsId;
	}

	public int getRaidsNum() {
		return raidsNum;
	}

	public void setRaidsNum(int raidsNum) {
		this.raidsNum = raidsNum;
	}
}
