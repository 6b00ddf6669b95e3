/*
 * A request carrying one exchange id, stored and returned as given; the constructors fix codes 65
 * and 15 for AbstractData, and exchangeId is 0 until set.
 */
package com.privelix.empire.protocol.data.arena;

import com.privelix.protocol.data.AbstractData;

/**
 * 兑换物品,兑换物品. </br>(协议号65,功能号15)
 * 
 *
 */
public class ExchangeItem extends AbstractData {

	private int exchangeId;// 兑换物品ID

	public ExchangeItem(int i, int j) {
		super((byte) 65, (byte) 15, i,
				j);
	}

	public ExchangeItem() {
		super((byte) 65, (byte) 15);
	}

	public int getExchangeId() {
		return exchangeId;
	}

	public void setExchangeId(int exchangeId) {
		this.exchangeId = exchangeId;
	}
}
