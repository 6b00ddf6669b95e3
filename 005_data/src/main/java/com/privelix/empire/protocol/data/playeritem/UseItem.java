/*
 * Use-item request under module 94, command 29, naming one player item, a count and a content
 * string. itemNum is a plain int with no check, so 0 or negative values pass through this class
 * unchanged, and content may be null.
 */
package com.privelix.empire.protocol.data.playeritem;

import com.privelix.protocol.data.AbstractData;

public class UseItem extends AbstractData {
	private int playerItemId;
	private int itemNum;
	private String content;

	public UseItem(int sessionId, int serial) {
		super((byte) 94, (byte) 29, sessionId, serial);
	}

	public UseItem() {
		super((byte) 94, (byte) 29);
	}

	public int getPlayerItemId() {
		return playerItemId;
	}

	public void setPlayerItemId(int playerItemId) {
		this.playerItemId = playerItemId;
	}

	public int getItemNum() {
		return itemNum;
	}

	public void setItemNum(int itemNum) {
		this.itemNum = itemNum;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
