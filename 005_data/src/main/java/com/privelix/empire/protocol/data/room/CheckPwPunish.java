/*
 * Data object with code pair 60/103 and no fields of its own; any state it has comes from
 * AbstractData.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

public class CheckPwPunish extends AbstractData{
	public CheckPwPunish(int sessionId, int serial){
		super ((byte) 60, (byte) 103, sessionId, serial);
	}

	public CheckPwPunish(){
		super ((byte) 60, (byte) 103);
	}

}
