/*
 * Mail request with no fields, given to AbstractData by bytes 38, 9, sharing 38 with the inbox
 * request.
 */
package com.privelix.empire.protocol.data.mail;

import com.privelix.protocol.data.AbstractData;

/**
* 获取发件箱邮件
*/
public class GetOutboxMail extends AbstractData {

	public GetOutboxMail(int sessionId, int serial) {
		super((byte) 38, (byte) 9, sessionId, serial);
	}

    public GetOutboxMail() {
        super((byte) 38, (byte) 9);
    }
   
}
