/*
 * Client request, coded 94/10, to convert experience all at once, carrying a single exchange-type
 * byte. valueOf builds it with that byte already set.
 */
package com.privelix.empire.protocol.data.playeritem;

import com.privelix.protocol.data.AbstractData;

/**
 * 兑换经验，一次全部兑换<br>
 * 客户端发送：<br>
 * 4 bytes: 	94<br>
 * 1 byte:		10<br>
 * 1 byte:		1	1:元宝兑换，2：银币兑换<br>
 */
public class ExchangeExp extends AbstractData{

	/**
	 * 1 means exchange with ingots and 2 with silver coins, per the layout above; no other value
	 * is rejected here.
	 */
	private byte exchangeType;

	
	public ExchangeExp() {
		super((byte) 94, (byte) 10);
	}
	
	public ExchangeExp(int id,int sn) {
		super((byte) 94, (byte) 10, id, sn);
	}

	public byte getExchangeType() {
		return exchangeType;
	}

	public void setExchangeType(byte exchangeType) {
		this.exchangeType = exchangeType;
	}

	public static ExchangeExp valueOf(byte exchangeType){
		ExchangeExp vo=new ExchangeExp();
		vo.exchangeType=exchangeType;
		return vo;
	}
}
