/*
 * Empty reply to leaving a guild under code 0x5608; it has no fields beyond its message code
 * bytes.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

/**
 * 退出公会结果(0x5608):退出公会结果<br>
 * 匹配类: 无 <br>
 * 后续:无<br>
 */
public class ExitConsortiaOk extends AbstractData {

	public ExitConsortiaOk(int mid, int sid) {
		super((byte) 0x56, (byte) 0x08, mid, sid);
	}

	public ExitConsortiaOk() {
		super((byte) 0x56, (byte) 0x08);
	}
}
