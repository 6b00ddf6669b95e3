/*
 * Confirms leaving a room under codes 60 and 8 with one boolean flag, mark, which is false unless
 * setMark is called.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

/**
 * 成功离开房间
 */
public class QuitRoomOk extends AbstractData{
	//是否可用
	private boolean mark;
	
	public QuitRoomOk(int sessionId,int serial){
		super((byte)60,(byte)8,sessionId,serial);
	}
	
	public QuitRoomOk(){
		super((byte)60,(byte)8);
	}

	public boolean getMark() {
		return mark;
	}

	public void setMark(boolean mark) {
		this.mark = mark;
	}

}
