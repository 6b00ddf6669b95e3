/*
 * Holds three ints: a config id, a verify key and a number. There is no factory, so each field is
 * set one by one after construction and stays zero if it is never set.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class Growdfunding extends AbstractData {
	private int configId;
	private int verifyKey;
	private int num;
	public Growdfunding(int sessionId, int serial) {
		super((byte) 107, (byte) 50, sessionId, serial);
	
		}
	public Growdfunding() {
		super((byte) 107, (byte) 50);
	
		}
	public int getConfigId() {
		return configId;
	}
	public void setConfigId(int configId) {
		this.configId = configId;
	}
	
	public int getVerifyKey() {
		return verifyKey;
	}
	public void setVerifyKey(int verifyKey) {
		this.verifyKey = verifyKey;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	
}
