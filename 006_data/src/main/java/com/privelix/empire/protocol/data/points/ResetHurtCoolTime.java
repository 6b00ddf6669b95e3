/*
 * Command with type 63 and command 53 that asks to reset the death revive timer; it has no fields
 * of its own.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * [{@link #type}-{@link #cmd}]«重置死亡复活时间»命令
 * [63-53]
 */
public class ResetHurtCoolTime extends AbstractData {

	public ResetHurtCoolTime(int sequence, int token) {
		super((byte) 63, (byte) 53, sequence, token);
	}

	public ResetHurtCoolTime() {
		super((byte) 63, (byte) 53);
	}
}
