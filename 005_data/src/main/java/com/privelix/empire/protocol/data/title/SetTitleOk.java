/*
 * Carries a single int id under the byte pair 22 and 5. The id reads 0 until setId is called.
 */
package com.privelix.empire.protocol.data.title;

import com.privelix.protocol.data.AbstractData;

/**
 * 装备称号返回
 */
public class SetTitleOk extends AbstractData {

	//称号id
	private int id;

	public SetTitleOk(int sessionId, int serial) {
		super((byte) 22, (byte) 5, sessionId, serial);
	}
	
	public SetTitleOk() {
		super((byte) 22, (byte) 5);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	
	

}
