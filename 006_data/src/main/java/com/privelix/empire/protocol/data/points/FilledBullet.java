/*
 * A request built with the byte pair 63 and 35 that carries a player item id and an item id.
 * Unlike ChangeGun, it sends no bullet count.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * <p>
 * Description: 更换弹夹
 * </p>
 */
public class FilledBullet extends AbstractData {
	private int playerItemId;
	private int itemId;
	public FilledBullet(int sessionId, int requestId) {
		super((byte) 63, (byte) 35, sessionId, requestId);
	}

	public FilledBullet() {
		super((byte) 63, (byte) 35);
	}

	public int getPlayerItemId() {
		return playerItemId;
	}

	public void setPlayerItemId(int playerItemId) {
		this.playerItemId = playerItemId;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
}
