/*
 * Reply under codes 111 and 6 to Worship, carrying an int result code and an int vigor value.
 */
package com.privelix.empire.protocol.data.rank;

import com.privelix.protocol.data.AbstractData;

/**
 * 膜拜排行榜前20玩家返回
 */
public class WorshipOK extends AbstractData {
	/**
	 * 膜拜加成，0无加成，1到100依次为无双、颠覆时代、北地之神、君临天下、八荒六合唯我独尊 、乾坤霸王情如父母、日月皇后
	 */
	private int vigor;
	/** 膜拜返回类型 0为成功，1为玩家不在排行榜中,2为被膜拜玩家不在排行榜中,3为不允许重复膜拜 */
	private int result;

	public WorshipOK(int sessionID, int packetID) {
		super((byte) 111, (byte) 6, sessionID,
				packetID);
	}

	public WorshipOK() {
		super((byte) 111, (byte) 6);
	}

	public int getVigor() {
		return vigor;
	}

	public void setVigor(int vigor) {
		this.vigor = vigor;
	}

	public int getResult() {
		return result;
	}

	/**
	 * result defaults to 0, which the field comment lists as success, so a failure code must be
	 * set explicitly before the reply is sent.
	 */
	public void setResult(int result) {
		this.result = result;
	}
}
