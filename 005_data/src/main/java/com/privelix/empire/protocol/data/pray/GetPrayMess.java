/*
 * Empty client request, coded 118/1, sent when the prayer-spirit panel is opened to fetch its
 * data.
 */
package com.privelix.empire.protocol.data.pray;

import com.privelix.protocol.data.AbstractData;

/**
 * 打开祈灵界面获取祈灵信息发包:
 * 
 */
public class GetPrayMess extends AbstractData {

	public GetPrayMess() {
		super((byte) 118, (byte) 1);
	}

	public GetPrayMess(byte sessionId, byte serial) {
		super((byte) 118, (byte) 1, sessionId, serial);
	}

}
