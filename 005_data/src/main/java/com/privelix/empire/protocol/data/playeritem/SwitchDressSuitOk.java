/*
 * Empty server reply, coded 94/20, signalling that a fashion suit change succeeded; only the
 * header codes travel, with or without id and sn.
 */
package com.privelix.empire.protocol.data.playeritem;

import com.privelix.protocol.data.AbstractData;

/**
 * 更换时装成功<br>
 * 服务器返回：<br>
 * 4 bytes: 94<br>
 * 1 byte:  20<br>
 */
public class SwitchDressSuitOk extends AbstractData{

	public SwitchDressSuitOk() {
		super((byte) 94, (byte) 20);
	}

	public SwitchDressSuitOk(int id,int sn) {
		super((byte) 94, (byte) 20, id, sn);
	}


}
