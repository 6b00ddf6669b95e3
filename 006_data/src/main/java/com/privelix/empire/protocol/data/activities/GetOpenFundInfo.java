/*
 * A request with no fields; its only content is the fixed byte pair 67 and 34, handed to the
 * superclass.
 */
package com.privelix.empire.protocol.data.activities;

import com.privelix.protocol.data.AbstractData;

/**
 * 
 * 功能：取得基金信息
 */
public class GetOpenFundInfo extends AbstractData {
	
	public GetOpenFundInfo(int reqId, int protocolVersion){
		super((byte) 67, (byte) 34, reqId, protocolVersion);
	}

	public GetOpenFundInfo(){
		super((byte) 67, (byte) 34);
	}
	
}
