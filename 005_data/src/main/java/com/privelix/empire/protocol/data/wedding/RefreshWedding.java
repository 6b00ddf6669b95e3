/*
 * Carries one player's current details for a wedding: id, name, head, face, body and wing ids,
 * sex, level, two colours and a footmark. Its fields match one entry of JoinWeddingOK's per-guest
 * arrays, except that no VIP level is carried. Values are stored as given with no checks, under
 * fixed bytes 84 and 36.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 刷新某个人的信息
 */
public class RefreshWedding extends AbstractData {

	/**
	 * Identifies which player every other field describes.
	 */
	private int playerId;
	private String playerName;		//玩家名字
	private int playerHeadId;		//玩家头像id
	private int playerFaceId;		//玩家面像id
	private int playerBodyId;		//玩家身体id
	private int playerWingId;		//玩家翅膀id
	/**
	 * One byte, the same width as an entry of the sex array in JoinWeddingOK.
	 */
	private byte sex;				//玩家性别
	private short level;			//玩家级别
	
	/**
	 * Single int colour values, matching one entry of playerHeadColour and playerBodyColour in
	 * JoinWeddingOK.
	 */
	private int headcolour;			//头像颜色
	private int bodycolour;			//衣服颜色
	private int footmark;			//足迹ID
	/**
	 * Both constructors pass the same fixed pair, 84 and 36, so either form is the same message.
	 */
	public RefreshWedding(int world, int flow) {
		super((byte) 84, (byte) 36, world, flow);
	}

	public RefreshWedding() {
		super((byte) 84, (byte) 36);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public int getPlayerHeadId() {
		return playerHeadId;
	}

	public void setPlayerHeadId(int playerHeadId) {
		this.playerHeadId = playerHeadId;
	}

	public int getPlayerFaceId() {
		return playerFaceId;
	}

	public void setPlayerFaceId(int playerFaceId) {
		this.playerFaceId = playerFaceId;
	}

	public byte getSex() {
		return sex;
	}

	public void setSex(byte sex) {
		this.sex = sex;
	}

	public short getLevel() {
		return level;
	}

	public void setLevel(short level) {
		this.level = level;
	}

	public int getPlayerBodyId() {
		return playerBodyId;
	}

	public void setPlayerBodyId(int playerBodyId) {
		this.playerBodyId = playerBodyId;
	}

	public int getPlayerWingId() {
		return playerWingId;
	}

	public void setPlayerWingId(int playerWingId) {
		this.playerWingId = playerWingId;
	}

	public int getHeadcolour() {
		return headcolour;
	}

	public void setHeadcolour(int headcolour) {
		this.headcolour = headcolour;
	}

	public int getBodycolour() {
		return bodycolour;
	}

	public void setBodycolour(int bodycolour) {
		this.bodycolour = bodycolour;
	}

	public int getFootmark() {
		return footmark;
	}

	public void setFootmark(int footmark) {
		this.footmark = footmark;
	}
}
