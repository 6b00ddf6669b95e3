/*
 * Request to sign up for the dating service with a free-text message. The message is passed on as
 * set, and a message that is never set is null.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 报名（1、征婚，2、推荐）
 *
 */
public class DatingServiceSign extends AbstractData{
	/**
	 * 留言
	 */
	private String msg;

	public DatingServiceSign(int sid, int tail){
		super((byte) 84, (byte) 98, sid ,tail);
	}
	
	public DatingServiceSign(){
		super((byte) 84, (byte) 98);
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
	
}
