/*
 * Has no payload fields of its own; both constructors pass the fixed pair 0x3d, 0x18 to
 * AbstractData.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/** 
 * 购买黑市必查物品成功
 */
public class PurchaseBlackMarketOk extends AbstractData {
	
	public PurchaseBlackMarketOk(int sessionId, int serial){
		super((byte)0x3d, (byte)0x18, sessionId, serial);
	}
	
	public PurchaseBlackMarketOk(){
		super((byte)0x3d, (byte)0x18);
	}

}
