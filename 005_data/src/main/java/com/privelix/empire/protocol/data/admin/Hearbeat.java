/*
 * Holds no fields; its two constructors pass the byte pair 3, 36 to AbstractData, and one of them
 * also forwards sessionNo and serialNo.
 */
package com.privelix.empire.protocol.data.admin;

import com.privelix.protocol.data.AbstractData;

/**
 * 心跳检测包
 * @ClassName: Hearbeat
 */
public class Hearbeat extends AbstractData {

	public Hearbeat(int sessionNo, int serialNo) {
		super((byte) 3, (byte) 36, sessionNo, serialNo);
	}

	public Hearbeat() {
		super((byte) 3, (byte) 36);
	}

}
