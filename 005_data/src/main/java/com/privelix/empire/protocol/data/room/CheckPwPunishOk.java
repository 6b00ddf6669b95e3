/*
 * Data object with code pair 60/104, one above CheckPwPunish's 60/103, carrying a single int time
 * that reads 0 until set.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

public class CheckPwPunishOk extends AbstractData{
	public CheckPwPunishOk(int sessionId, int serial){
		super ((byte) 60, (byte) 104, sessionId, serial);
	}

	public CheckPwPunishOk(){
		super ((byte) 60, (byte) 104);
	}

	private int time;

	public int getTime(){
		return time;
	}

	public void setTime(int time){
		this.time = time;
	}

}
