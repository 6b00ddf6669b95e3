/*
 * Requests tournament information for one type under codes 60 and 30; dataType is a byte, so type
 * values must fit in -128 to 127, and the default is 0.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取擂台赛信息
 *
 */
public class GetTournamentAim extends AbstractData{
	//擂台赛类型
	private byte dataType;
	
	public GetTournamentAim(int SessionId,int Serial){
		super((byte)60,(byte)30,SessionId,Serial);
	}
	
	public GetTournamentAim(){
		super((byte)60,(byte)30);
	}

	public byte getDataType() {
		return dataType;
	}

	public void setDataType(byte dataType) {
		this.dataType = dataType;
	}
	
}
