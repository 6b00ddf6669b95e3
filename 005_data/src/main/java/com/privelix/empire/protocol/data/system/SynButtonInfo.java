/*
 * Sends show and open levels keyed by infoId, as three arrays read by position with only
 * accessors. Entry i is infoId[i] with showLevel[i] and openLevel[i], so all three arrays need the
 * same length for that pairing to hold.
 */
package com.privelix.empire.protocol.data.system;

import com.privelix.protocol.data.AbstractData;

public class SynButtonInfo extends AbstractData {
	private int[] infoId;
	private int[] showLevel;
	private int[] openLevel;

	public SynButtonInfo(int sessionId, int serial) {
		super((byte) 80, (byte) 4, sessionId, serial);
	}

	public SynButtonInfo() {
		super((byte) 80, (byte) 4);
	}

	public int[] getInfoId() {
		return infoId;
	}

	public void setInfoId(int[] infoId) {
		this.infoId = infoId;
	}

	public int[] getShowLevel() {
		return showLevel;
	}

	public void setShowLevel(int[] showLevel) {
		this.showLevel = showLevel;
	}

	public int[] getOpenLevel() {
		return openLevel;
	}

	public void setOpenLevel(int[] openLevel) {
		this.openLevel = openLevel;
	}
}
