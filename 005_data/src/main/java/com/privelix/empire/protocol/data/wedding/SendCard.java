/*
 * Sends invitation cards to a list of players, with a card type and a byte picking which group of
 * online players is targeted, under fixed bytes 84 and 18.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 发送订婚请柬
 */
public class SendCard extends AbstractData {

	/**
	 * Target ids, kept as the caller's array rather than a copy.
	 */
	private int[]playerId;
	private byte cardType;		//加入婚宴 1  婚宴无效
	private byte playerType;	//发送给谁 1、发送给在线的朋友 2发送给在线的仇人 3发送给在线组队的人 4发送给在线的帮派成员
	
	public SendCard(int world, int flow) {
		super((byte) 84, (byte) 18, world, flow);
	}

	public SendCard() {
		super((byte) 84, (byte) 18);
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public byte getCardType() {
		return cardType;
	}

	public void setCardType(byte cardType) {
		this.cardType = cardType;
	}

	public byte getPlayerType() {
		return playerType;
	}

	public void setPlayerType(byte playerType) {
		this.playerType = playerType;
	}
}
