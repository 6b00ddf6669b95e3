package com.privelix.empire.protocol.data.rune;

import com.privelix.protocol.data.AbstractData;

/**
 * 购买商品
 */
public class BuyCommodity extends AbstractData {

	/**
	 * 商品id
	 */
	int	commodityId;
	
	/**
	 * The pair (13, 14) identifies this message; it must not collide with any other message type
	 * in the same group.
	 */
	public BuyCommodity(int sessionId, int serial) {
		super((byte) 13, (byte) 14, sessionId, serial);
	}

	public BuyCommodity() {
		// No-argument form lets the message be created before its session and serial are known.
		super((byte) 13, (byte) 14);
	}

	/**
	 * @return the commodityId
	 */
	public int getCommodityId() {
		return commodityId;
	}

	/**
	 * @param commodityId the commodityId to set
	 */
	public void setCommodityId(int commodityId) {
		this.commodityId = commodityId;
	}

}
