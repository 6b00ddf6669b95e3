/*
 * Names one mountsId under the byte pair 108 and 3. Advanced and ChangeState carry the same single
 * field under 108 with 6 and 7.
 */
package com.privelix.empire.protocol.data.mounts;

import com.privelix.protocol.data.AbstractData;

/**
 * 激活坐骑
 *
 */
public class Activation extends AbstractData {
	
	// 坐骑id
	private int mountsId;

	public Activation(int session, int flowId) {
		super((byte) 108, (byte) 3, session, flowId);

	}

	public Activation() {
		super((byte) 108, (byte) 3);

	}
	
	
	public int getMountsId() {
		return mountsId;
	}


	public void setMountsId(int mountsId) {
		this.mountsId = mountsId;
	}
	
}
