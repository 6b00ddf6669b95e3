/*
 * Message carrying an int, battleId, and a String array, watchMes, under the AbstractData byte
 * pair 0x78, 0x31.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class SynWatchMes  extends AbstractData {

    private int battleId;
    /**
     * watchMes is stored and returned as the same array reference, so edits the caller makes after
     * setting it change this message.
     */
    private String[] watchMes;

    public SynWatchMes(int sessionId, int serial) {
        super((byte) 0x78, (byte) 0x31, sessionId, serial);
    }


    public SynWatchMes() {
        super((byte) 0x78, (byte) 0x31);
    }

    public int getBattleId() {
        return battleId;
    }

    public void setBattleId(int battleId) {
        this.battleId = battleId;
    }

    public String[] getWatchMes() {
        return watchMes;
    }

    public void setWatchMes(String[] watchMes) {
        this.watchMes = watchMes;
    }

}
