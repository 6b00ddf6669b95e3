/*
 * Failure notice for a pairing attempt, sent under codes 60 and 20, with no fields.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

/**
 * 组队失败
 */
public class MakePairFail extends AbstractData{
	
	public MakePairFail(int SessionId,int Serial){
		super((byte)60,(byte)20,SessionId,Serial);
	}
	
	public MakePairFail(){
		super((byte)60,(byte)20);
	}

}
