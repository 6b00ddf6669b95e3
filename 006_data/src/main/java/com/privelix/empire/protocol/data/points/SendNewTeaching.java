/*
 * Beginner tutorial command, type 63 command 24, that declares no fields of its own beyond
 * AbstractData.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * [{@link #type}-{@link #cmd}]«新手教学»命令
 * [63-24]
 */
public class SendNewTeaching extends AbstractData {

	public SendNewTeaching(int sequence, int token) {
		super((byte) 63, (byte) 24, sequence, token);
	}

	public SendNewTeaching() {
		super((byte) 63, (byte) 24);
	}
}
