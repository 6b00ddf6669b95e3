/*
 * Message data object with no fields of its own, identified only by the byte pair 1 and 98 handed
 * to AbstractData.
 */
package com.privelix.empire.protocol.data.server;

import com.privelix.protocol.data.AbstractData;

public class GetChallengeRobotList extends AbstractData {

	public GetChallengeRobotList(int priority
			, int encrypt) {
		super((byte)1, (byte)98, priority, encrypt);
	}

	public GetChallengeRobotList(){
		super((byte)1, (byte)98);
	}


}
