/*
 * Carries two plain ints, typeId and pid, over AbstractData under the pair 120, 94; both read 0
 * until their setters run.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class ChangeStatus extends AbstractData {
	private int typeId;
	private int pid;

	public ChangeStatus(int sessionId, int serial) {
		super((byte) 120, (byte) 94, sessionId, serial);
	}

	public ChangeStatus() {
		super((byte) 120, (byte) 94);
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}
}
