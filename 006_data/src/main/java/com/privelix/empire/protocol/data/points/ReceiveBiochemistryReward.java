/*
 * Client request, type 63 command 41, to claim a biochemistry lab chest reward; its one field,
 * pointsNum, is an int stored as given and zero unless set.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * [{@link #type}-{@link #cmd}]«领取生化实验室宝箱奖赏»命令
 * [63-41]<br/><br/> 客户端通知服务器领取生化实验室宝箱奖赏
 */
public class ReceiveBiochemistryReward extends AbstractData {

	public ReceiveBiochemistryReward(int sequence, int token) {
		super((byte) 63, (byte) 41, sequence, token);
	}

	public ReceiveBiochemistryReward() {
		super((byte) 63, (byte) 41);
	}

	private int pointsNum;

	public int getPointsNum() {
		return pointsNum;
	}

	public void setPointsNum(int pointsNum) {
		this.pointsNum = pointsNum;
	}
}
