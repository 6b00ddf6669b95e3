/*
 * Carries a commodity type int, a quality int and an int array of commodity ids under the byte
 * pair 12 and 1. All three are set through setters after construction.
 */
package com.privelix.empire.protocol.data.transaction;

import com.privelix.protocol.data.AbstractData;

public class GetCommodityList extends AbstractData {
	private int commodityType;// 分类:1攻击/0技能书、2防御、3辅助、4装备栏位
	private int commodityQuality;// 品质:5橙色、4紫色/3蓝色/2绿色/1白色/0未翻牌
	/**
	 * Null until setCommodityIds is called, and then held by reference as passed in. This class
	 * does not check the index layout the comment gives.
	 */
	private int[] commodityIds;// 0-未翻牌的commodityId 1-白色的commodityId 2-绿色的commodityId 3-蓝色的commodityId 4-除白色、绿色、蓝色的品质之外 的所有commodityId

	public GetCommodityList(int sessionId, int serial) {
		super((byte) 12, (byte) 1, sessionId, serial);
	}

	public GetCommodityList() {
		super((byte) 12, (byte) 1);
	}

	public int getCommodityType() {
		return commodityType;
	}

	public void setCommodityType(int commodityType) {
		this.commodityType = commodityType;
	}

	public int getCommodityQuality() {
		return commodityQuality;
	}

	public void setCommodityQuality(int commodityQuality) {
		this.commodityQuality = commodityQuality;
	}

	public int[] getCommodityIds() {
		return commodityIds;
	}

	public void setCommodityIds(int[] commodityIds) {
		this.commodityIds = commodityIds;
	}
}
