/*
 * Request for the black-market list that picks one merchant type by an int, sent under code pair
 * (61, 13); the reply GetBlackMarketItemListOk uses (61, 14).
 */
package com.privelix.empire.protocol.data.trate;

import com.privelix.protocol.data.AbstractData;

public class GetBlackMarketItemList extends AbstractData {
	private int markeShopType; // 黑市商人类型

	public GetBlackMarketItemList() {
		super((byte) 61, (byte) 13);
	}

	public GetBlackMarketItemList(int ack, int ret) {
		super((byte) 61, (byte) 13, ack, ret);
	}

	public int getMarkeShopType() {
		return markeShopType;
	}

	public void setMarkeShopType(int markeShopType) {
		this.markeShopType = markeShopType;
	}

}
