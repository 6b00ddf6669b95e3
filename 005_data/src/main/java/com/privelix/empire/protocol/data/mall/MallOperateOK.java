/*
 * Has no payload fields; both constructors pass 0x3d, 0x11 to AbstractData, one past MallOperate's
 * 0x10.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

public class MallOperateOK extends AbstractData {

	public MallOperateOK(int sessionId, int serial) {
		super((byte) 0x3d, (byte) 0x11,sessionId,serial);
	}

	public MallOperateOK() {
		super((byte) 0x3d, (byte) 0x11);
	}

}
