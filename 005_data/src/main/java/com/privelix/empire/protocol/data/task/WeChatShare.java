/*
 * Has no fields and is built with byte codes 20 and 24 through either constructor.
 */
package com.privelix.empire.protocol.data.task;

import com.privelix.protocol.data.AbstractData;

/**
 * 微信或QQ分享内容
 */
public class WeChatShare extends AbstractData {

    public WeChatShare() {
        super((byte) 20, (byte) 24);
    }

    public WeChatShare(int sessionId, int serialNum) {
        super((byte) 20, (byte) 24, sessionId, serialNum);
    }
}
