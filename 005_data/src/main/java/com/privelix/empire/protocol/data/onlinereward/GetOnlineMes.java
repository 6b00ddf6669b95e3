/*
 * Has no fields; both constructors use the byte pair (122, 1), and the two-argument form also
 * forwards sessionId and serialNumber.
 */
package com.privelix.empire.protocol.data.onlinereward;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求在线奖励信息
 */
public class GetOnlineMes extends AbstractData{
	
	public GetOnlineMes(int sessionId,int serialNumber){
		super((byte)122, (byte)1, sessionId, serialNumber);
	}
	
	public GetOnlineMes(){
		super((byte)122, (byte)1);
	}

}
