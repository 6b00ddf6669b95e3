/*
 * Has no payload fields; both constructors pass the fixed pair 0x63, 0x1b to AbstractData.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

/** 
 * 获得好友通天塔信息
 */
public class GetFriendTowerInfo extends AbstractData {

	public GetFriendTowerInfo(int sessionId, int serial) {
		super((byte) 0x63, (byte) 0x1b,sessionId,serial);
	}

	public GetFriendTowerInfo() {
		super((byte) 0x63, (byte) 0x1b);
	}

}
