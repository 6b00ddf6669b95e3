/*
 * Mail request with no fields, given to AbstractData by bytes 38, 1; the outbox request uses 38,
 * 9.
 */
package com.privelix.empire.protocol.data.mail;

import com.privelix.protocol.data.AbstractData;

/**
* 获取收件箱邮件
*/
public class GetInboxMail extends AbstractData {

	public GetInboxMail(int sessionId, int serial) {
		super((byte) 38, (byte) 1, sessionId, serial);
	}

    public GetInboxMail() {
        super((byte) 38, (byte) 1);
    }
   
}
