package com.privelix.empire.protocol.data.smithy;

import com.privelix.protocol.data.AbstractData;

/**
 * 
 * 客户端请求下一级装备的信息
 * 
 *
 *
 */
public class GetAdvancedInfo extends AbstractData {
	
	
	/**
	 * Player equipment instance to preview the next advance for.
	 */
	private int playerItemId;
	/**
	 * 初始化消息数据
	 * @param serno
	 */
	public GetAdvancedInfo(int serno,int transitNo){
		// Subtype 0x2B requests the next-rank preview; GetAdvancedInfoOk (0x2C) is the reply.
		super((byte)0x55,(byte)0x2B,serno,transitNo);
		
	}
	
	/**
	 * 初始化消息数据 
	 */
	public GetAdvancedInfo(){
		super((byte)0x55,(byte)0x2B);
	}

	/**
	 * 获取 playerItemId
	 * 
	 * @return 返回 playerItemId
	 */
	public int getPlayerItemId() {
		return playerItemId;
	}

	/**
	 * 设置 playerItemId
	 * 
	 * @param playerItemId 要设置给 playerItemId 
	 */
	public void setPlayerItemId(int playerItemId) {
		this.playerItemId = playerItemId;
	}

}
