/*
 * Names one mountsId under the byte pair 108 and 7. ChangeStateOK, under 108 and 8, carries arrays
 * instead of one id.
 */
package com.privelix.empire.protocol.data.mounts;

import com.privelix.protocol.data.AbstractData;

/**
 * 切换骑乘状态
 *
 */
public class ChangeState extends AbstractData {
	
	// 坐骑id
	private int mountsId;

	public ChangeState(int session, int flowId) {
		super((byte) 108, (byte) 7, session, flowId);

	}

	public ChangeState() {
		super((byte) 108, (byte) 7);

	}
	
	
	public int getMountsId() {
		return mountsId;
	}


	public void setMountsId(int mountsId) {
		this.mountsId = mountsId;
	}
	
}
