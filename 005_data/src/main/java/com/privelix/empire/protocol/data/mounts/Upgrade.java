/*
 * Names a mountsId and an int num under the byte pair 108 and 5, both defaulting to 0.
 */
package com.privelix.empire.protocol.data.mounts;

import com.privelix.protocol.data.AbstractData;

/**
 * 升级坐骑
 *
 */
public class Upgrade extends AbstractData {
	
	// 坐骑id
	private int mountsId;
	
	//消耗原材料数量
	private int num;

	public Upgrade(int session, int flowId) {
		super((byte) 108, (byte) 5, session, flowId);

	}

	public Upgrade() {
		super((byte) 108, (byte) 5);

	}
	
	
	public int getMountsId() {
		return mountsId;
	}


	public void setMountsId(int mountsId) {
		this.mountsId = mountsId;
	}

	public int getNum() {
		return num;
	}


	/**
	 * num is stored as given, and zero or negative amounts are not rejected here.
	 */
	public void setNum(int num) {
		this.num = num;
	}

}
