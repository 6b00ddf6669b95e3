/*
 * Query built with the pair 61 and 8 that carries a limited item key as a byte; the field is
 * spelled limiteItem, unlike limitItem in the other limited-time classes.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/**
 * 查询限时抢今日的创份数
 * 
 *
 */
public class GetUpdateLimited extends AbstractData {
	/*** B_Limited_Shop_System的主键 */
	private byte limiteItem;

	public GetUpdateLimited(int sessionId, int batchId) {
		super((byte) 61, (byte) 8, sessionId, batchId);
	}

	public GetUpdateLimited() {
		super((byte) 61, (byte) 8);
	}
	/** @return B_Limited_Shop_System的主键 */
	public byte getLimiteItem() {
		return limiteItem;
	}
	/** @param limiteItem B_Limited_Shop_System的主键 */
	public void setLimiteItem(byte limiteItem) {
		this.limiteItem = limiteItem;
	}

}
