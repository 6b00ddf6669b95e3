/*
 * Request naming a player and one gun to view, sent with byte codes 21 and 0x32 from either
 * constructor.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

public class GetPlayerGunInfo extends AbstractData {
	private int playerId; // 角色id
	/**
	 * Defaults to 0 when setGunId is never called.
	 */
	private int gunId;    //要查看的炮塔id

	public GetPlayerGunInfo(int channel, int serial) {
		super((byte) 21, (byte) 0x32, channel, serial);
	}

	public GetPlayerGunInfo() {
		super((byte) 21, (byte) 0x32);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getGunId() {
		return gunId;
	}

	public void setGunId(int gunId) {
		this.gunId = gunId;
	}

}
