/*
 * Holds an int array of mountsId values and a boolean array isInUsed under the byte pair 108 and
 * 8.
 */
package com.privelix.empire.protocol.data.mounts;

import com.privelix.protocol.data.AbstractData;

/**
 * 返回切换骑乘状态
 *
 */
public class ChangeStateOK extends AbstractData {
	
	//坐骑ID列表
	private int [] mountsId;
	
	//坐骑是否骑乘
	private boolean [] isInUsed;

	public ChangeStateOK(int session, int flowId) {
		super((byte) 108, (byte) 8, session, flowId);

	}

	public ChangeStateOK() {
		super((byte) 108, (byte) 8);

	}
	
	public int[] getMountsId() {
		return mountsId;
	}

	public void setMountsId(int[] mountsId) {
		this.mountsId = mountsId;
	}

	public boolean[] getIsInUsed() {
		return isInUsed;
	}

	/**
	 * Both arrays are kept by reference and start null, and nothing here ties their lengths
	 * together.
	 */
	public void setIsInUsed(boolean[] isInUsed) {
		this.isInUsed = isInUsed;
	}


}
