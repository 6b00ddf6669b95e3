/*
 * Passes 32 and (byte) 135, which wraps to -121, to AbstractData, and carries rankType, pageSize
 * and pageIndex, each an int that stays 0 until set.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class GetGuildWeekRank extends AbstractData {
	/**
	 * Declared as an int here, while GetGuildWeekRankOk stores a field of the same name as a byte.
	 * A value copied from here into that class must therefore fit in -128..127.
	 */
	private int rankType;
	private int pageSize;
	private int pageIndex;

	public GetGuildWeekRank(int sessionId, int serial) {
		super((byte) 32, (byte) 135, sessionId, serial);
	}

	public GetGuildWeekRank() {
		super((byte) 32, (byte) 135);
	}

	public int getRankType() {
		return rankType;
	}

	public void setRankType(int rankType) {
		this.rankType = rankType;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
}
