/*
 * Holds one player's movement snapshot: identity, appearance strings, component data, stick
 * position, scene, and pet and medal display strings. All three constructors pass 15 and 1 to
 * AbstractData. The constructor that takes player fields fills seven fields and gives
 * clientPetList a fixed empty value. Every field has a plain getter and setter, and setData keeps
 * the caller's array rather than copying it.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

public class Move extends AbstractData {
	private int playerId; //玩家id
	private String playerName; //玩家名字
	private int playerSex; //玩家性别
	private String playerTitleIcon; //玩家称号
	private String clientAnimationIndexCode; //客户端SWF代码，供客户端解析而来
	/**
	 * The int array is stored by reference, so later writes to the caller's array change this
	 * message too.
	 */
	private int[] data; //相应组件
	private int act; //摇杆所处位置----x+,x-,y+,y-
	private int scenesId; //场景ID
	private String clientPetList; //客户端要动态生成的宠物SWF代码,供客户端解析而来
	
	private String playerMedalIcon; //当前佩戴的勋章
	public Move(int serverModelId, int methodNo) {
		super((byte) 15, (byte) 1, serverModelId, methodNo);
	}
	public Move() {
		super((byte) 15, (byte) 1);
	}
	/**
	 * Leaves scenesId at 0 and playerMedalIcon at null, so a caller that needs either one must
	 * call its setter afterwards.
	 */
	public Move(int playerId, String playerName, int playerSex,
			String playerTitleIcon, String clientAnimationIndexCode,
			int[] data, int act) {
		super((byte) 15, (byte) 1);
		this.playerId = playerId;
		this.playerName = playerName;
		this.playerSex = playerSex;
		this.clientAnimationIndexCode = clientAnimationIndexCode;
		this.data = data;
		this.act = act;
		// clientPetList is the only field not taken from a parameter that this constructor still
		// assigns. So after this constructor it is never null, while the unset fields keep their
		// defaults.
		this.clientPetList = "";
		this.playerTitleIcon = playerTitleIcon;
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
	public int getPlayerSex() {
		return playerSex;
	}
	public void setPlayerSex(int playerSex) {
		this.playerSex = playerSex;
	}
	public String getPlayerTitleIcon() {
		return playerTitleIcon;
	}
	public void setPlayerTitleIcon(String playerTitleIcon) {
		this.playerTitleIcon = playerTitleIcon;
	}
	public String getClientAnimationIndexCode() {
		return clientAnimationIndexCode;
	}
	public void setClientAnimationIndexCode(String clientAnimationIndexCode) {
		this.clientAnimationIndexCode = clientAnimationIndexCode;
	}
	public int[] getData() {
		return data;
	}
	public void setData(int[] data) {
		this.data = data;
	}
	public int getAct() {
		return act;
	}
	public void setAct(int act) {
		this.act = act;
	}
	public int getScenesId() {
		return scenesId;
	}
	public void setScenesId(int scenesId) {
		this.scenesId = scenesId;
	}
	public String getClientPetList() {
		return clientPetList;
	}
	public void setClientPetList(String clientPetList) {
		this.clientPetList = clientPetList;
	}
	public String getPlayerMedalIcon() {
		return playerMedalIcon;
	}
	public void setPlayerMedalIcon(String playerMedalIcon) {
		this.playerMedalIcon = playerMedalIcon;
	}
	
}
