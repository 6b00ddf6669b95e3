/*
 * Message with no fields; its two constructors differ only in whether a session and serial go to
 * AbstractData.
 */
package com.privelix.empire.protocol.data.worldboss;

import com.privelix.protocol.data.AbstractData;

/** 
 * 获取当前开启情况
 */
public class GetOpenState extends AbstractData {
	
	public GetOpenState(int session, int serial) {
		super((byte) 97, (byte) 1, session, serial);
	}
	
	public GetOpenState() {
		super((byte) 97, (byte) 1);
	}
}
