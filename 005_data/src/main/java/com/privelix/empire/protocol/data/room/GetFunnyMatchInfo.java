/*
 * Request for fun-event information under codes 60 and 97, with no fields; the matching result
 * type uses code 98.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

/**
 * 獲取趣味賽事信息
 */
public class GetFunnyMatchInfo extends AbstractData{

	public GetFunnyMatchInfo(int SessionId,int Serial){
		super((byte)60,(byte)97,SessionId,Serial);
	}
	
	public GetFunnyMatchInfo(){
		super((byte)60,(byte)97);
	}



}
