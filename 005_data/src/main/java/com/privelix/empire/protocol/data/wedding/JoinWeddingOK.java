/*
 * Carries the reply for joining a wedding banquet: the couple's names, looks and colours, the ring
 * type, the banquet record id and password, and one array for each guest attribute. Guest data is
 * spread over parallel arrays, so entry i of playerId, playerName, the look id arrays, sex, level,
 * vipLevel, the two colour arrays and footmarkId together describe one guest. Getters and setters
 * pass values through unchanged, and nothing here checks array lengths or value ranges.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class JoinWeddingOK extends AbstractData {

	private String manName;			//新郎
	private String womanName;		//新娘

	/**
	 * Guest ids; their order sets the order every other per-guest array follows, so a guest added
	 * or removed here has to be added or removed at the same index in each of them.
	 */
	private int []playerId;
	private String []playerName;	//婚宴玩家名字
	private int []playerHeadId;		//婚宴玩家头像id
	private int []playerFaceId;		//婚宴玩家面像id
	private int []playerBodyId;		//婚宴玩家身体id
	private int []playerWingId;		//婚宴玩家翅膀id
	private byte []sex;				//婚宴玩家性别
	private short []level;			//婚宴玩家级别

	private byte marryType;			//婚戒种类
	private int weddingHallId;		//婚宴记录id
	
	private int manFaceId;			//新郎面像ID
	private int womanFaceId;		//新娘面像ID
	
	private String password;		//婚宴密码
	
	/**
	 * One byte per guest, kept at the same index as that guest's entry in playerId.
	 */
	private byte []vipLevel;		//玩家vip等级

	
	private int []playerHeadColour;	//参加婚宴的玩家头像颜色
	private int []playerBodyColour;	//参加婚宴的玩家衣服颜色
	
	//新郎、新娘的头像和衣服颜色
	private int manheadcolour;
	private int womanheadcolour;
	private int manbodycolour;
	private int womanbodycolour;

	/**
	 * The couple's fashion and head ids are single ints next to their face ids and colours, not
	 * entries in the guest arrays.
	 */
	private int manFashionId;	//男方时装ID
	private int womanFashionId;	//女方时装ID
	private int manHeadId;		//男方外形
	private int womanHeadId;	//女方外形

	/**
	 * The last parallel guest array; keep it the same length and order as playerId.
	 */
	private int[] footmarkId;		// 参加婚宴的人的足记ID
	/**
	 * Builds the message with world and flow; the fixed bytes 84 and 23 match the no-argument
	 * constructor, so both forms name the same message.
	 */
	public JoinWeddingOK(int world, int flow) {
		super((byte) 84, (byte) 23, world, flow);
	}

	/**
	 * Passes only the fixed bytes 84 and 23; world and flow are whatever AbstractData's
	 * two-argument constructor leaves them.
	 */
	public JoinWeddingOK() {
		super((byte) 84, (byte) 23);
	}

	public String getManName() {
		return manName;
	}

	public void setManName(String manName) {
		this.manName = manName;
	}

	public String getWomanName() {
		return womanName;
	}

	public void setWomanName(String womanName) {
		this.womanName = womanName;
	}

	public byte getMarryType() {
		return marryType;
	}

	public void setMarryType(byte marryType) {
		this.marryType = marryType;
	}

	public int getWeddingHallId() {
		return weddingHallId;
	}

	public void setWeddingHallId(int weddingHallId) {
		this.weddingHallId = weddingHallId;
	}

	/**
	 * Returns the stored array itself, so writes to it change this message.
	 */
	public int[] getPlayerId() {
		return playerId;
	}

	/**
	 * Keeps the caller's array by reference, so a caller that reuses the array after this call
	 * changes the message too.
	 */
	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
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

	public String[] getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String[] playerName) {
		this.playerName = playerName;
	}

	public int getManFaceId() {
		return manFaceId;
	}

	public void setManFaceId(int manFaceId) {
		this.manFaceId = manFaceId;
	}

	public int getWomanFaceId() {
		return womanFaceId;
	}

	public void setWomanFaceId(int womanFaceId) {
		this.womanFaceId = womanFaceId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}


	public byte[] getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(byte[] vipLevel) {
		this.vipLevel = vipLevel;
	}

	public int[] getPlayerHeadColour() {
		return playerHeadColour;
	}

	public void setPlayerHeadColour(int[] playerHeadColour) {
		this.playerHeadColour = playerHeadColour;
	}

	public int[] getPlayerBodyColour() {
		return playerBodyColour;
	}

	public void setPlayerBodyColour(int[] playerBodyColour) {
		this.playerBodyColour = playerBodyColour;
	}

	public int getManheadcolour() {
		return manheadcolour;
	}

	public void setManheadcolour(int manheadcolour) {
		this.manheadcolour = manheadcolour;
	}

	public int getWomanheadcolour() {
		return womanheadcolour;
	}

	public void setWomanheadcolour(int womanheadcolour) {
		this.womanheadcolour = womanheadcolour;
	}

	public int getManbodycolour() {
		return manbodycolour;
	}

	public void setManbodycolour(int manbodycolour) {
		this.manbodycolour = manbodycolour;
	}

	public int getWomanbodycolour() {
		return womanbodycolour;
	}

	public void setWomanbodycolour(int womanbodycolour) {
		this.womanbodycolour = womanbodycolour;
	}

	public int getManFashionId() {
		return manFashionId;
	}

	public void setManFashionId(int manFashionId) {
		this.manFashionId = manFashionId;
	}

	public int getWomanFashionId() {
		return womanFashionId;
	}

	public void setWomanFashionId(int womanFashionId) {
		this.womanFashionId = womanFashionId;
	}

	public int getManHeadId() {
		return manHeadId;
	}

	public void setManHeadId(int manHeadId) {
		this.manHeadId = manHeadId;
	}

	public int getWomanHeadId() {
		return womanHeadId;
	}

	public void setWomanHeadId(int womanHeadId) {
		this.womanHeadId = womanHeadId;
	}

	public int[] getFootmarkId() {
		return footmarkId;
	}

	public void setFootmarkId(int[] footmarkId) {
		this.footmarkId = footmarkId;
	}
}
