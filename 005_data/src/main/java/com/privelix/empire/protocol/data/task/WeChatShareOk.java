/*
 * Carries a reward description string under byte codes 20 and 25, one past the 24 used by
 * WeChatShare.
 */
package com.privelix.empire.protocol.data.task;

import com.privelix.protocol.data.AbstractData;

/**
 * 微信或QQ分享内容成功
 */
public class WeChatShareOk extends AbstractData {

    /**
     * 奖励描述
     */
    private String reward;

    public WeChatShareOk() {
        super((byte) 20, (byte) 25);
    }

    public WeChatShareOk(int sessionId, int serialNum) {
        super((byte) 20, (byte) 25, sessionId, serialNum);
    }

    /**
     * Returns null until setReward has been called.
     */
    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }
}
