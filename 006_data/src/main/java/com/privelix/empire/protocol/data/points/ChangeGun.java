/*
 * A request built with the byte pair 63 and 47. It carries a player item id and a bullet count as
 * two plain ints that stay 0 until set, with no range check on either.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * <p>
 * Description: 换枪
 * </p>
 */
public class ChangeGun extends AbstractData {
	private int playerItemId;
	private int bulletCount;

	public ChangeGun(int sessionId, int requestId) {
		super((byte) 63, (byte) 47, sessionId, requestId);
	}

	public ChangeGun() {
		super((byte) 63, (byte) 47);
	}

	public int getPlayerItemId() {
		return playerItemId;
	}

	public void setPlayerItemId(int playerItemId) {
		this.playerItemId = playerItemId;
	}

	public int getBulletCount() {
		return bulletCount;
	}

	public void setBulletCount(int bulletCount) {
		this.bulletCount = bulletCount;
	}
}
