/*
 * Holds two int arrays, itemId and num, passing 107, 159 to AbstractData, set through setters or
 * together through valueOf.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class GrowdfundingOk extends AbstractData {
	private int[] itemId;
	private int[] num;

	public GrowdfundingOk(int sessionId, int serial) {
		super((byte) 107, (byte) 159, sessionId, serial);
	}

	public GrowdfundingOk() {
		super((byte) 107, (byte) 159);
	}

	/**
	 * Creates the object with the no-argument constructor and stores both arrays as passed, with
	 * no copying and no length check.
	 */
	public static GrowdfundingOk valueOf(int[] itemId, int[] num) {
		GrowdfundingOk vo = new GrowdfundingOk();
		vo.itemId = itemId;
		vo.num = num;
		return vo;
	}

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public int[] getNum() {
		return num;
	}

	public void setNum(int[] num) {
		this.num = num;
	}
}
