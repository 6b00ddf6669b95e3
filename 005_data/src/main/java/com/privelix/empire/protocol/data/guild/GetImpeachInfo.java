/*
 * No fields; both constructors pass 0x20 and 0x49 to AbstractData, and one also passes session id
 * and serial.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取弹劾信息<br/>
 * arg:无
 */
public class GetImpeachInfo extends AbstractData {

	public GetImpeachInfo(int sessionId, int serial) {
		super((byte) 0x20, (byte) 0x49, sessionId, serial);
	}

	public GetImpeachInfo() {
		super((byte) 0x20, (byte) 0x49);
	}

}
