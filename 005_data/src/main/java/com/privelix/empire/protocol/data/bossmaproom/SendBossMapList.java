/*
 * Carries a map list as three int arrays, mapId, passTime and starLevel, plus one shared
 * resetTime, under the pair 18 and 21.
 */
package com.privelix.empire.protocol.data.bossmaproom;

import com.privelix.protocol.data.AbstractData;

public class SendBossMapList extends AbstractData {
	private int[] mapId;
	/**
	 * resetTime is one value for the whole list, not one per map; the three arrays are stored by
	 * reference and their lengths are never compared.
	 */
	private int resetTime;
	private int[] passTime;
	private int[] starLevel;

	public SendBossMapList(int sessionId, int serial) {
		super((byte) 18, (byte) 21, sessionId, serial);
	}

	public SendBossMapList() {
		super((byte) 18, (byte) 21);
	}

	public int[] getMapId() {
		return mapId;
	}

	public void setMapId(int[] mapId) {
		this.mapId = mapId;
	}

	public int getResetTime() {
		return resetTime;
	}

	public void setResetTime(int resetTime) {
		this.resetTime = resetTime;
	}

	public int[] getPassTime() {
		return passTime;
	}

	public void setPassTime(int[] passTime) {
		this.passTime = passTime;
	}

	public int[] getStarLevel() {
		return starLevel;
	}

	public void setStarLevel(int[] starLevel) {
		this.starLevel = starLevel;
	}
}
