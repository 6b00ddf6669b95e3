/*
 * Reply carrying one medal icon string, null until set. Both constructors pass 88 and 8 to
 * AbstractData, the value just after AdornMedal's 88 and 7.
 */
package com.privelix.empire.protocol.data.medal;

import com.privelix.protocol.data.AbstractData;

/**
 * 佩带勋章回馈
 */
public class AdornMedalOk extends AbstractData {
	private String playerMedalIcon;

	public AdornMedalOk(int serverModelId, int methodNo) {
        super((byte) 88, (byte) 8, serverModelId, methodNo);
    }
    
    public AdornMedalOk() {
        super((byte) 88, (byte) 8);
    }

	public String getPlayerMedalIcon() {
		return playerMedalIcon;
	}

	public void setPlayerMedalIcon(String playerMedalIcon) {
		this.playerMedalIcon = playerMedalIcon;
	}

}
