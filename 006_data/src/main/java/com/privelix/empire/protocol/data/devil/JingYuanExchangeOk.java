/*
 * Fieldless message under the codes 0x40 and 0x0E, one above the 0x0D of JingYuanExchange; only
 * the codes and optional types reach AbstractData.
 */
package com.privelix.empire.protocol.data.devil;

import com.privelix.protocol.data.AbstractData;

/**
 * 
 *         剑元兑换返回
 * 
 */
public class JingYuanExchangeOk extends AbstractData {

	public JingYuanExchangeOk(int mainType, int subType) {
		super((byte) 0x40, (byte) 0x0E, mainType, subType);
	}

	public JingYuanExchangeOk() {
		super((byte) 0x40, (byte) 0x0E);
	}
	
}
