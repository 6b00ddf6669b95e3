/*
 * Reply with a single int field that stays 0 until setSheerLuxury is called; both constructors use
 * codes 0x54 and 0x5C.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取个人小屋纯度返回
 */
public class GetHouseSummaryOk extends AbstractData {

	// 今日新增纯度
	private int sheerLuxury;

	public GetHouseSummaryOk(int sessionId, int serial) {
		super((byte) 0x54, (byte) 0x5C, sessionId, serial);
	}

	public GetHouseSummaryOk() {
		super((byte) 0x54, (byte) 0x5C);
	}

	public int getSheerLuxury() {
		return sheerLuxury;
	}

	public void setSheerLuxury(int sheerLuxury) {
		this.sheerLuxury = sheerLuxury;
	}

}
