package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

/**
 * 公会捐献.
 */
public class GuildDonate extends AbstractData {
	// [int] 捐献类型id
	private int id;

	public GuildDonate(int sessionId, int serial) {
		// Type 0x20 with subtype 0x20; the reply is GuildDonateOk, which uses subtype 0x21.
		super((byte) 0x20, (byte) 0x20, sessionId, serial);
	}

	public GuildDonate() {
		super((byte) 0x20, (byte) 0x20);
	}

	/**
	 * @return {@link #id}
	 */
	public int getId() {
		return this.id;
	}

	/**
	 * @param id {@link #id}
	 */
	public void setId(int id) {
		// The value is a donation type id, not an amount.
		this.id = id;
	}
}
