/*
 * Query built with the pair 61 and 31 that carries an int draw type; the reply, built with 61 and
 * 32, returns that type together with item, rarity, luck and price data.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/**
 * 获得抽奖信息
 * 
 *
 */
public class GetLuckDrawInfo extends AbstractData {
	/*** 抽奖类型 */
	private int drawType;

	public GetLuckDrawInfo(int sessionId, int batchId) {
		super((byte) 61, (byte) 31, sessionId, batchId);
	}

	public GetLuckDrawInfo() {
		super((byte) 61, (byte) 31);
	}
	/** @return 抽奖类型 */
	public int getDrawType() {
		return drawType;
	}
	/** @param drawType 抽奖类型 */
	public void setDrawType(int drawType) {
		this.drawType = drawType;
	}

}
