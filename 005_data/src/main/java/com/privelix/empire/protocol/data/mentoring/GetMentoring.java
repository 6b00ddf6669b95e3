/*
 * Request carrying one int id, which is 0 until setId runs; both constructors pass AbstractData
 * the byte pair 24 and 3.
 */
package com.privelix.empire.protocol.data.mentoring;

import com.privelix.protocol.data.AbstractData;

public class GetMentoring extends AbstractData {
	private int	id;										//弟子id

	public GetMentoring(int session, int serial) {
		super((byte) 24, (byte) 3, session, serial);
	}

	public GetMentoring() {
		super((byte) 24, (byte) 3);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
