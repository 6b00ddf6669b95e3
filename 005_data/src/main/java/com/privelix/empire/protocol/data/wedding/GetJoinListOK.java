/*
 * Lists wedding guests as eight arrays, ids, names, head, face, body and wing ids, sex and level,
 * each with a getter and setter that store and return the array itself. The arrays are
 * independent, so their lengths and index pairing rest with the code that fills them.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 获得参加婚礼玩家列表
 */
public class GetJoinListOK extends AbstractData {

	// 玩家ID
	private int[] playerId;
	// 角色名称
	private String[] playerName;
	// 角色头像
	private int[] playerHeadId;
	// 角色外貌ID
	private int[] playerFaceId;
	// 身体
	private int[] playerBodyId;
	// 翅膀
	private int[] playerWingId;
	// 玩家性别
	private byte[] sex;
	// 玩家等级
	private short[] level;

	public GetJoinListOK(int sessionId, int serial) {
		super((byte) 0x54, (byte) 0x1B, sessionId, serial);
	}

	public GetJoinListOK() {
		super((byte) 0x54, (byte) 0x1B);
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public String[] getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String[] playerName) {
		this.playerName = playerName;
	}

	public int[] getPlayerHeadId() {
		return playerHeadId;
	}

	public void setPlayerHeadId(int[] playerHeadId) {
		this.playerHeadId = playerHeadId;
	}

	public int[] getPlayerFaceId() {
		return playerFaceId;
	}

	public void setPlayerFaceId(int[] playerFaceId) {
		this.playerFaceId = playerFaceId;
	}

	/**
	 * Sex is one byte per guest and level one short per guest, narrower than the int arrays beside
	 * them.
	 */
	public byte[] getSex() {
		return sex;
	}

	public void setSex(byte[] sex) {
		this.sex = sex;
	}

	public short[] getLevel() {
		return level;
	}

	public void setLevel(short[] level) {
		this.level = level;
	}

	/**
	 * Body and wing accessors come after level but match fields declared before sex.
	 */
	public int[] getPlayerBodyId() {
		return playerBodyId;
	}

	public void setPlayerBodyId(int[] playerBodyId) {
		this.playerBodyId = playerBodyId;
	}

	public int[] getPlayerWingId() {
		return playerWingId;
	}

	public void setPlayerWingId(int[] playerWingId) {
		this.playerWingId = playerWingId;
	}

}
