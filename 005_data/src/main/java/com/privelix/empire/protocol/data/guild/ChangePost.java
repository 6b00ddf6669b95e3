/*
 * Guild message with code pair 32/111 carrying an int action and a single int id, unlike the id
 * array in ChangeMemberPost; both are 0 until set.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class ChangePost extends AbstractData {
	private int action;
	private int id;

	public ChangePost(int sessionId, int serial) {
		super((byte) 32, (byte) 111, sessionId, serial);
	}

	public ChangePost() {
		super((byte) 32, (byte) 111);
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
