/*
 * Server reply with type 63 and command 54 to the revive timer reset, carrying no fields beyond
 * those of AbstractData.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * [{@link #type}-{@link #cmd}]«重置死亡复活时间OK»命令
 * [63-54]<br/><br/> 服务器成功返回
 */
public class ResetHurtCoolTimeOk extends AbstractData {

	public ResetHurtCoolTimeOk(int sequence, int token) {
		super((byte) 63, (byte) 54, sequence, token);
	}

	public ResetHurtCoolTimeOk() {
		super((byte) 63, (byte) 54);
	}
}
