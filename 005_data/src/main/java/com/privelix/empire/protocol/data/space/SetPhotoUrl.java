/*
 * Sets one photo url at a given index and holds both as plain fields. The index is not
 * range-checked here, so any bound must be enforced by the code that handles the message.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

public class SetPhotoUrl extends AbstractData {
	private int index;
	private String photoUrl;

	public SetPhotoUrl(int sessionId, int serial) {
		super((byte) 15, (byte) 78, sessionId, serial);
	}

	public SetPhotoUrl() {
		super((byte) 15, (byte) 78);
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}
}
