/*
 * Request with a single int rankType under the codes 0x40 and 0x13; rankType defaults to 0 and the
 * class checks no range for it.
 */
package com.privelix.empire.protocol.data.devil;

import com.privelix.protocol.data.AbstractData;

/**
 * 
 *		 获取排行信息
 * 
 */
public class GetDevilTop extends AbstractData {
	//排行类型
	private int rankType;

	public GetDevilTop(int mainType, int subType) {
		super((byte) 0x40, (byte) 0x13, mainType, subType);
	}

	public GetDevilTop() {
		super((byte) 0x40, (byte) 0x13);
	}

	public int getRankType() {
		return rankType;
	}

	public void setRankType(int rankType) {
		this.rankType = rankType;
	}
	
}
