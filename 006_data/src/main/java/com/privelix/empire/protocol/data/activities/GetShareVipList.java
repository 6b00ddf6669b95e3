/*
 * A request with no fields beyond the fixed byte pair 67 and 3 passed to the superclass.
 */
package com.privelix.empire.protocol.data.activities;

import com.privelix.protocol.data.AbstractData;

/**
 * 
 * 功能：取得分享贵宾活动信息
 */
public class GetShareVipList extends AbstractData {
	
	public GetShareVipList(int reqId, int protocolVersion){
		super((byte) 67, (byte) 3, reqId, protocolVersion);
	}

	public GetShareVipList(){
		super((byte) 67, (byte) 3);
	}
	
}
