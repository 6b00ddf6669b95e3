/*
 * Has no payload fields; both constructors pass the fixed pair 0x3d, 0x36 to AbstractData and
 * nothing more.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/** 请求我要更新商城 */
public class RequestUpdateMall extends AbstractData {

	public RequestUpdateMall(int sessionId, int serial) {
		super((byte) 0x3d, (byte) 0x36,sessionId,serial);
	}

	public RequestUpdateMall() {
		super((byte) 0x3d, (byte) 0x36);
	}

}
