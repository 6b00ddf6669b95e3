/*
 * Field-less reply under command 0x56, subtype 0x3a, to the audit setting update sent as subtype
 * 0x39, passing on only the command bytes and ids.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

public class UpdateAuditSetingOk extends AbstractData {

	/**
	 * 命令<更新自动审批设置回复> 86(0x56) 子类(0x3a):58
	 * 
	 * @param sessionId
	 * @param requestId
	 */
	public UpdateAuditSetingOk(int sessionId, int requestId) {
		super((byte) 0x56, (byte) 0x3a, sessionId, requestId);
	}

	public UpdateAuditSetingOk() {
		super((byte) 0x56, (byte) 0x3a);
	}
}
