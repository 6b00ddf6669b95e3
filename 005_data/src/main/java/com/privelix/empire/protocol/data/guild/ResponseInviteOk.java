/*
 * Field-less reply using 32 and 96, one above the 95 of ResponseInvite, with no data of its own.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class ResponseInviteOk extends AbstractData {

	//回复邀请成员成功
	
	
	public ResponseInviteOk(int reserved1, int reserved2) {
		super((byte) 32,
				(byte) 96,
				reserved1, reserved2);
	}
	
	public ResponseInviteOk() {
		super((byte) 32,
				(byte) 96);
	}

}
