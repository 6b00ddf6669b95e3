/*
 * Holds a battle-end message whose four id and count fields are byte arrays and whose player data
 * is an int array. Each is kept and returned as the same array object, and the constructors fix
 * codes 65 and 7.
 */
package com.privelix.empire.protocol.data.arena;

import com.privelix.protocol.data.AbstractData;

/**
 * 战斗结束. </br>(协议号65,功能号7)
 * 
 *
 */
public class GameOver extends AbstractData {

	/**
	 * No accessor converts these bytes to numbers, and unset arrays remain null.
	 */
	private byte[] playerId;
	private byte[] winnerId;// 胜利方玩家ID
	private byte[] loserId;// 战败方玩家ID
	private byte[] num;// 数量

	private int[] playerProperty;

	public GameOver(int i, int j) {
		super((byte) 65, (byte) 7, i, j);
	}

	public GameOver() {
		super((byte) 65, (byte) 7);
	}

	public byte[] getWinnerId() {
		return winnerId;
	}

	public void setWinnerId(byte[] winnerId) {
		this.winnerId = winnerId;
	}

	public byte[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(byte[] playerId) {
		this.playerId = playerId;
	}

	public byte[] getLoserId() {
		return loserId;
	}

	public void setLoserId(byte[] loserId) {
		this.loserId = loserId;
	}

	public byte[] getNum() {
		return num;
	}

	public void setNum(byte[] num) {
		this.num = num;
	}

	public int[] getPlayerProperty() {
		return playerProperty;
	}

	public void setPlayerProperty(int[] playerProperty) {
		this.playerProperty = playerProperty;
	}

}
