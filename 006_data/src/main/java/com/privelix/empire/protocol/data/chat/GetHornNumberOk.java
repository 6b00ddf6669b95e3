package com.privelix.empire.protocol.data.chat;

import com.privelix.protocol.data.AbstractData;

/**
 * 发送喇叭数量成功操作
 *
 */
public class GetHornNumberOk  extends AbstractData{
	
	private int hornNum;  //喇叭数量

	public GetHornNumberOk(){
		super((byte) 16, (byte) 5);
	}
	
	/**
	 * The base class receives these two values in the same position where the other messages pass
	 * from and to.
	 */
	public GetHornNumberOk(int sessionId, int timeStamp){
		super((byte) 16, (byte) 5, sessionId, timeStamp);
	}
	
	/**
	 * @return the hornNum
	 */
	public int getHornNum() {
		return hornNum;
	}

	/**
	 * @param hornNum the hornNum to set
	 */
	public void setHornNum(int hornNum) {
		this.hornNum = hornNum;
	}
}
