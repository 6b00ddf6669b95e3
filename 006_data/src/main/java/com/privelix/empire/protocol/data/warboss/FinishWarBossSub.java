/*
 * Request to finish a minion fight, built with codes 89 and 9, reporting the minion's ID, whether
 * the player won and the player's attribute changes.
 */
package com.privelix.empire.protocol.data.warboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 完成BOSS小怪的战斗请求
 */
public class FinishWarBossSub extends AbstractData {
    private int bossSubId;        // 小BOSS的ID
    /**
     * A boolean field defaults to false, so a message whose result is never set reports a loss.
     */
    private boolean result;        // 胜利：true，失败：false
    private int[] playerProperty;// 战斗下来，玩家属性的变化，参照PropertyEnum
    
    public FinishWarBossSub(int sessionId, int sequenceId) {
        super((byte) 89, (byte) 9, sessionId, sequenceId);
    }
    
    public FinishWarBossSub() {
        super((byte) 89, (byte) 9);
    }
    
    public int getBossSubId() {
        return bossSubId;
    }
    
    public void setBossSubId(int bossSubId) {
        this.bossSubId = bossSubId;
    }
    
    public boolean getResult() {
        return result;
    }
    
    public void setResult(boolean result) {
        this.result = result;
    }
    
    public int[] getPlayerProperty() {
        return playerProperty;
    }
    
    public void setPlayerProperty(int[] playerProperty) {
        this.playerProperty = playerProperty;
    }

}
