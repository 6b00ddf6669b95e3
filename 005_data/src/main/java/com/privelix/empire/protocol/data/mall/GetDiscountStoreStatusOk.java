/*
 * Reply built with the pair 61 and 36 that holds one status byte, set through setStatus or through
 * the valueOf factory.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取折扣商店状态回复
 * 
 *
 */
public class GetDiscountStoreStatusOk extends AbstractData {
	/*** 状态 */
	private byte status;
	/**
	 * Uses the no-argument constructor, so valueOf((byte) 2) gives status 2 with no session or
	 * batch ids.
	 */
	public static GetDiscountStoreStatusOk valueOf(byte status) {
		GetDiscountStoreStatusOk vo = new GetDiscountStoreStatusOk();
		vo.status = status;
		return vo;
	}

	public GetDiscountStoreStatusOk(int sessionId, int batchId) {
		super((byte) 61, (byte) 36, sessionId, batchId);
	}

	public GetDiscountStoreStatusOk() {
		super((byte) 61, (byte) 36);
	}
	/** @return 状态 */
	public byte getStatus() {
		return status;
	}
	/** @param status 状态 */
	public void setStatus(byte status) {
		this.status = status;
	}

}
