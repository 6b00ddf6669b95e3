/*
 * Request for the map status under codes 60 and 40, with no fields; the status reply type uses
 * code 41.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取地图状态
 */
public class GetGreatEscapeStatus extends AbstractData{

	public GetGreatEscapeStatus(int SessionId,int Serial){
		super((byte)60,(byte)40,SessionId,Serial);
	}
	
	public GetGreatEscapeStatus(){
		super((byte)60,(byte)40);
	}


	

}
