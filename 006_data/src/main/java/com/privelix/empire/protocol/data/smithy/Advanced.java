package com.privelix.empire.protocol.data.smithy;

import com.privelix.protocol.data.AbstractData;

/**
 * 
 * 进阶操作数据<br>
 * 执行进阶操作需要解析此消息数据，并根据解析结果进行进阶操作。
 * 
 *
 *
 */
public class Advanced extends AbstractData {

	/**
	 * Id of the player's own equipment instance, not the item template id.
	 */
	private int playerItemId;	//玩家装备ID
	
	/**
	 * 初始化消息数据
	 * @param serno
	 */
	public Advanced(int serno,int transitNo){
		// 0x55 is the module code shared by every smithy message; 0x2D is this request's subtype
		// and pairs with AdvancedOk's 0x2E.
		super((byte)0x55,(byte)0x2D,serno,transitNo);
	}
	
	/**
	 * 初始化消息数据 
	 */
	public Advanced(){
		super((byte)0x55,(byte)0x2D);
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
