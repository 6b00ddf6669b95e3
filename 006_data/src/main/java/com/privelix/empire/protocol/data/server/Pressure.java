/*
 * Message data object carrying one int named key, tagged with the byte pair 1 and 90 passed to
 * AbstractData.
 */
package com.privelix.empire.protocol.data.server;

import com.privelix.protocol.data.AbstractData;

public class Pressure extends AbstractData {

	public Pressure(int priority
			, int encrypt) {
		super((byte)1, (byte)90, priority, encrypt);
	}

	public Pressure(){
		super((byte)1, (byte)90);
	}

	
	/**
	 *  key
	 */
	private int key;
	
	/**
	 * 获取key
	 * @return key
	 */
	public int getKey() {
		// Returns 0 until setKey is called.
		return this.key;
	}
	
	/**
	 * 设置key
	 */
	public void setKey(int key) {
		this.key = key;
	}

}
