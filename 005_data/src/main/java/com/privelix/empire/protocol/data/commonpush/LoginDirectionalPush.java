/*
 * Request message with no fields of its own; the byte pair 11 and 6 passed to AbstractData is all
 * it adds.
 */
package com.privelix.empire.protocol.data.commonpush;

import com.privelix.protocol.data.AbstractData;

/**
 * 登录定向--请求
 */
public class LoginDirectionalPush extends AbstractData {

    public LoginDirectionalPush(int iSessionId, int iSerialId) {
        super((byte) 11, (byte) 6, iSessionId, iSerialId);
    }

    public LoginDirectionalPush() {
        super((byte) 11, (byte) 6);
    }

}
