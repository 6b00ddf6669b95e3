/*
 * Carries one string field, infoData, on an AbstractData base given the fixed byte pair 107 and
 * 109; the string is stored as set and is not parsed here.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class CrossSyncFootballBetInfo extends AbstractData {

	/** info json  String*/
	private String infoData;

	public CrossSyncFootballBetInfo(int sessionId, int serial) {
		super((byte) 107, (byte) 109, sessionId, serial);
	}

	public CrossSyncFootballBetInfo() {
		super((byte) 107, (byte) 109);
	}

	public String getInfoData() {
		return infoData;
	}

	public void setInfoData(String infoData) {
		this.infoData = infoData;
	}

}
