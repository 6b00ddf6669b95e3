/*
 * Carries a couple name and a love level, only storing them, under fixed bytes 84 and 46.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class UpLoveLevel extends AbstractData {

	private String coupleName;
	/**
	 * A short, so the level is limited to -32768 through 32767.
	 */
	private short loveLevel;
	
	public UpLoveLevel(int world, int flow) {
		super((byte) 84, (byte) 46, world, flow);
	}

	public UpLoveLevel() {
		super((byte) 84, (byte) 46);
	}

	public String getCoupleName() {
		return coupleName;
	}

	public void setCoupleName(String coupleName) {
		this.coupleName = coupleName;
	}

	public short getLoveLevel() {
		return loveLevel;
	}

	public void setLoveLevel(short loveLevel) {
		this.loveLevel = loveLevel;
	}
}
