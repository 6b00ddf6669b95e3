/*
 * Request naming what to receive through two ints, a receive type and a receive id, under byte
 * codes 67 and 7. Both default to 0, so a field that was never set cannot be told apart from an
 * explicit 0.
 */
package com.privelix.empire.protocol.data.activities;

import com.privelix.protocol.data.AbstractData;

/** 
 * 领取道具
 */
public class ReceiveItem extends AbstractData{

	// 领取类型
	private int receiveType;
	// 领取id
	private int receiveId;
	
	public ReceiveItem(int sessionId, int serialNo) {
		super((byte) 67, (byte) 7, sessionId, serialNo);
	}

	public ReceiveItem() {
		super((byte) 67, (byte) 7);
	}

	public int getReceiveType() {
		return receiveType;
	}

	public void setReceiveType(int receiveType) {
		this.receiveType = receiveType;
	}

	public int getReceiveId() {
		return receiveId;
	}

	public void setReceiveId(int receiveId) {
		this.receiveId = receiveId;
	}
	
}
