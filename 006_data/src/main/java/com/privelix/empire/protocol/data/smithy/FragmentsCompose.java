/*
 * Request to compose fragments that holds a player item ID and a compose count; both constructors
 * pass the same byte code pair to AbstractData.
 */
package com.privelix.empire.protocol.data.smithy;

import com.privelix.protocol.data.AbstractData;

/**
 * 片段合成请求数据
 * 
 */
public class FragmentsCompose extends AbstractData {

	private int playerItemId; 			  	// 玩家装备ID
	private int composeNum; 			  	// 合成数量
	
	public FragmentsCompose(int serno,int transitNo) {
		super((byte) 0x55, (byte) 0x23, serno,transitNo);
	}
	public FragmentsCompose() {
		super((byte) 0x55, (byte) 0x23);
	}
	public int getPlayerItemId() {
		return playerItemId;
	}
	public void setPlayerItemId(int playerItemId) {
		this.playerItemId = playerItemId;
	}
	public int getComposeNum() {
		return composeNum;
	}
	/**
	 * Stores the value unchecked, so zero or negative counts are kept as given.
	 */
	public void setComposeNum(int composeNum) {
		this.composeNum = composeNum;
	}
	
	
	
	
}
