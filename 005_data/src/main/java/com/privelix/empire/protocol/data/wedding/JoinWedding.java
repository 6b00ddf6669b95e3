/*
 * Request naming a wedding hall id and a password string under the byte pair 84 and 0x16. The
 * password is held as given, with no null check, and stays null until setPassword is called.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class JoinWedding extends AbstractData {
	/**
	 * 	婚宴ID
	 */
	private int weddingHallId;
	/**
	 * 	密码
	 */
	private String password;

	/**
	 * 带参构造方法
	 * 
	 * @param sessionId
	 *            表示会话ID
	 * @param serial
	 *            表示流水号
	 */
	public JoinWedding(int sessionId, int serial) {
		super((byte) 84, (byte) 0x16, sessionId, serial);
	}

	/**
	 * 不带参构造方法
	 */
	public JoinWedding() {
		super((byte) 84, (byte) 0x16);
	}

	public int getWeddingHallId() {
		return weddingHallId;
	}

	public void setWeddingHallId(int weddingHallId) {
		this.weddingHallId = weddingHallId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
	

}
