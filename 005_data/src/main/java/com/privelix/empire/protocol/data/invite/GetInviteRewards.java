/*
 * Carries one int, id, under the byte codes 89 and 16. The id reads 0 until setId is called.
 */
package com.privelix.empire.protocol.data.invite;

import com.privelix.protocol.data.AbstractData;

public class GetInviteRewards extends AbstractData {
	private int id;

	public GetInviteRewards(int sessionId, int serial) {
		super((byte) 89, (byte) 16, sessionId, serial);
	}

	public GetInviteRewards() {
		super((byte) 89, (byte) 16);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
