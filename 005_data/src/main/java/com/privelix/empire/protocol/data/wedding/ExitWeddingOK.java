/*
 * Reply to leaving a wedding venue that names one player by id. It carries no venue id, so this
 * message alone does not say which venue was left.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 退出婚场
 * 返回
 *
 */
public class ExitWeddingOK extends AbstractData{
	/**
	 * 玩家Id
	 */
	private int playerId;

	public ExitWeddingOK(int sid, int tail){
		super((byte) 84, (byte) 25, sid ,tail);
	}
	
	public ExitWeddingOK(){
		super((byte) 84, (byte) 25);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
	
	
}
