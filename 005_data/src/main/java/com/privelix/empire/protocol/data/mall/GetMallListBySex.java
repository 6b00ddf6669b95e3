/*
 * Request built with the pair 61 and 12 that carries one sex byte; this field defaults to 0 here,
 * whereas the same field in BuyItems starts at 9.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求根据性别商店物品
 * 
 *
 */
public class GetMallListBySex extends AbstractData {
	/*** 性别 */
	private byte sex;

	public GetMallListBySex(int sessionId, int batchId) {
		super((byte) 61, (byte) 12, sessionId, batchId);
	}

	public GetMallListBySex() {
		super((byte) 61, (byte) 12);
	}
	/** @return 性别 */
	public byte getSex() {
		return sex;
	}
	/** @param sex 性别 */
	public void setSex(byte sex) {
		this.sex = sex;
	}

}
