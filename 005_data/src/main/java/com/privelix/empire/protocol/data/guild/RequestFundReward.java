/*
 * Field-less message whose only content is the fixed code pair 32 and 59 given to AbstractData.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class RequestFundReward extends AbstractData {

	//请求领取公会基金
	
	
	public RequestFundReward(int reserved1, int reserved2) {
		super((byte) 32,
				(byte) 59,
				reserved1, reserved2);
	}
	
	public RequestFundReward() {
		super((byte) 32,
				(byte) 59);
	}

}
