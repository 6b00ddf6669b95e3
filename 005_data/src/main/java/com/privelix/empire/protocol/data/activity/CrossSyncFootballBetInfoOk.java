/*
 * Carries a boolean init flag and an infoData string on an AbstractData base given the fixed byte
 * pair 107 and 110. The flag stays false, the single-update case, until setInit(true) is called.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class CrossSyncFootballBetInfoOk extends AbstractData {

	/** true 初始化，false:单个更新  */
	private boolean init;
	/** info json  String*/
	private String infoData;

	public CrossSyncFootballBetInfoOk(int sessionId, int serial) {
		super((byte) 107, (byte) 110, sessionId, serial);
	}

	public CrossSyncFootballBetInfoOk() {
		super((byte) 107, (byte) 110);
	}

	public boolean isInit() {
		return init;
	}

	public void setInit(boolean init) {
		this.init = init;
	}

	public String getInfoData() {
		return infoData;
	}

	public void setInfoData(String infoData) {
		this.infoData = infoData;
	}
}
