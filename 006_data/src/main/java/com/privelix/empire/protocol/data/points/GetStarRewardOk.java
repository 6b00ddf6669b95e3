/*
 * Field-less message whose constructors pass AbstractData the byte pair 63 and 13, one above
 * GetStarReward's 12.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

public class GetStarRewardOk extends AbstractData {

	public GetStarRewardOk(int flowId, int messageId) {
		super((byte) 63, (byte) 13, flowId, messageId);
	}

	public GetStarRewardOk() {
		super((byte) 63, (byte) 13);
	}

}
