/*
 * A mail-list request with no fields of its own. Both constructors give AbstractData the byte pair
 * 38 and 1.
 */
package com.privelix.empire.protocol.data.mail;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取邮件列表请求
 */
public class GetMailList extends AbstractData {

    public GetMailList(int serverModelId, int methodNo) {
        super((byte) 38, (byte) 1, serverModelId, methodNo);
    }

    public GetMailList() {
        super((byte) 38, (byte) 1);
    }

}
