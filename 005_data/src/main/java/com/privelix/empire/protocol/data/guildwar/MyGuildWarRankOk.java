/*
 * Message with codes 125 and 29 holding one int rank; an instance that is never set reports 0,
 * which callers cannot tell apart from a value explicitly set to 0.
 */
package com.privelix.empire.protocol.data.guildwar;

import com.privelix.protocol.data.AbstractData;

public class MyGuildWarRankOk extends AbstractData {

	/** 返回排名信息 */
	private int rank;// 排名
	

	public MyGuildWarRankOk(byte reserved1, byte reserved2) {
		super((byte) 125,
				(byte) 29, reserved1, reserved2);
	}

	public MyGuildWarRankOk() {
		super((byte) 125,
				(byte) 29);
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

}
