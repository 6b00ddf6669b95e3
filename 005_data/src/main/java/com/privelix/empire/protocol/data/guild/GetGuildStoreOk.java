/*
 * Passes 32 and (byte) 133, which wraps to -123, to AbstractData, and carries one guildLevel value
 * and two arrays, itemId and itemNum.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class GetGuildStoreOk extends AbstractData {
	private int guildLevel;
	/**
	 * Both arrays are kept by reference as passed, and nothing here checks that their lengths
	 * agree.
	 */
	private int[] itemId;
	private int[] itemNum;

	public GetGuildStoreOk(int sessionId, int serial) {
		super((byte) 32, (byte) 133, sessionId, serial);
	}

	public GetGuildStoreOk() {
		super((byte) 32, (byte) 133);
	}

	public int getGuildLevel() {
		return guildLevel;
	}

	public void setGuildLevel(int guildLevel) {
		this.guildLevel = guildLevel;
	}

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public int[] getItemNum() {
		return itemNum;
	}

	public void setItemNum(int[] itemNum) {
		this.itemNum = itemNum;
	}
}
