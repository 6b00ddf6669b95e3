/*
 * Message holding a map id and a one-byte type; both constructors pass AbstractData the same byte
 * pair, and the first also forwards session and serial.
 */
package com.privelix.empire.protocol.data.worldboss;

import com.privelix.protocol.data.AbstractData;

/** 
 * 王者鼓舞
 */
public class Inspire extends AbstractData {
	private int mapId;
	private byte itype;

	public Inspire(int session, int serial) {
		super((byte) 97, (byte) 12, session, serial);
	}

	public Inspire() {
		super((byte) 97, (byte) 12);
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}

	public byte getItype() {
		return itype;
	}

	public void setItype(byte itype) {
		this.itype = itype;
	}

}
