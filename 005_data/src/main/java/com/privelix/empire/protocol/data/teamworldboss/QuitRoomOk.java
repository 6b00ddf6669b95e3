/*
 * Carries one boolean, mark, which stays false until setMark is called. Both constructors pass the
 * byte pair 98 and 11 to the base class.
 */
package com.privelix.empire.protocol.data.teamworldboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 同意离开房间
 * 
 * 
 */
public class QuitRoomOk extends AbstractData {
	private boolean mark;// 是否同意

	/**
	 * 返回队长退出房间战斗开始
	 */
	public QuitRoomOk(int sessionId, int serial) {
		super((byte) 98, (byte) 11, sessionId, serial);
	}

	public QuitRoomOk() {
		super((byte) 98, (byte) 11);
	}

	public boolean getMark() {
		return mark;
	}

	public void setMark(boolean mark) {
		this.mark = mark;
	}
}
