/*
 * Fieldless request under the codes 0x40 and 0x09; GetTopRewardInfoOk uses the next code, 0x0A.
 */
package com.privelix.empire.protocol.data.devil;

import com.privelix.protocol.data.AbstractData;

/**
 * 
 *         获取排行奖励说明
 * 
 */
public class GetTopRewardInfo extends AbstractData {

	public GetTopRewardInfo(int mainType, int subType) {
		super((byte) 0x40, (byte) 0x09, mainType, subType);
	}

	public GetTopRewardInfo() {
		super((byte) 0x40, (byte) 0x09);
	}

}
