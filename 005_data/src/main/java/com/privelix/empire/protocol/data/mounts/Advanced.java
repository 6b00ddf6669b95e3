/*
 * Names one mountsId under the byte pair 108 and 6. The field defaults to 0, and setMountsId
 * stores any int.
 */
package com.privelix.empire.protocol.data.mounts;

import com.privelix.protocol.data.AbstractData;

/**
 * 坐骑进阶
 *
 */
public class Advanced extends AbstractData {
	
	// 坐骑id
	private int mountsId;

	public Advanced(int session, int flowId) {
		super((byte) 108, (byte) 6, session, flowId);

	}

	public Advanced() {
		super((byte) 108, (byte) 6);

	}
	
	
	public int getMountsId() {
		return mountsId;
	}


	public void setMountsId(int mountsId) {
		this.mountsId = mountsId;
	}
	
}
