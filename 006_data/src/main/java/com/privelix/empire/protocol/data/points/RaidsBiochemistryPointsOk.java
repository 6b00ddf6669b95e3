/*
 * Server reply, type 63 command 58, confirming a biochemistry stage challenge; it declares no
 * fields beyond what AbstractData holds.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * [{@link #type}-{@link #cmd}]«挑战生化关卡OK»命令
 * [63-58]<br/><br/> 服务器通知客户端成功挑战关卡
 */
public class RaidsBiochemistryPointsOk extends AbstractData {

	public RaidsBiochemistryPointsOk(int sequence, int token) {
		super((byte) 63, (byte) 58, sequence, token);
	}

	public RaidsBiochemistryPointsOk() {
		super((byte) 63, (byte) 58);
	}
}
