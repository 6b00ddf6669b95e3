/*
 * Message under byte pair 113, 2 with a genre and a level.
 */
package com.privelix.empire.protocol.data.badge;

import com.privelix.protocol.data.AbstractData;

public class UpgradeBadge extends AbstractData {
	/**
	 * Boxed Byte and Integer, so an unset field reads as null, and assigning it to a byte or int
	 * while null throws NullPointerException.
	 */
	private Byte genre;
	private Integer level;

	public UpgradeBadge(int sessionId, int serial) {
		super((byte) 113, (byte) 2, sessionId, serial);
	}

	public UpgradeBadge() {
		super((byte) 113, (byte) 2);
	}

	public Byte getGenre() {
		return genre;
	}

	public void setGenre(Byte genre) {
		this.genre = genre;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}
}
