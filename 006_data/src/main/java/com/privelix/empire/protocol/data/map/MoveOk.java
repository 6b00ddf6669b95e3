/*
 * Reply listing several players' display data, with one array for each property: id, name, sex,
 * title, animation count and code, component data, robot flag and medal. Both constructors pass 15
 * and 2 to AbstractData. Move keeps a single player in scalar fields, but every property here is
 * an array. Setters store the caller's array, and any array left unset stays null.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

/**
 * 移动指令回馈
 */
public class MoveOk extends AbstractData {
	private int[] playerId; //玩家id
	private String[] playerName; //玩家名字
	private int[] playerSex; //玩家性别
	private String[] playerTitleIcon; //玩家称号
	/**
	 * Held apart from animationIndexCode. The class does not work out either array from the other,
	 * so whoever fills the reply sets both.
	 */
	private int[] animationIndexCount; //组件代码段数
	private String[] animationIndexCode; //客户端SWF代码，供客户端解析而来
	private int[] data; //相应组件
	private boolean[] isMachine;  //是否机器人
	
	private String[] playerMedalIcon; //勋章
	public MoveOk(int serverModelId, int methodNo) {
		super((byte) 15, (byte) 2, serverModelId, methodNo);
	}
	public MoveOk() {
		super((byte) 15, (byte) 2);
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
	public int[] getPlayerSex() {
		return playerSex;
	}
	public void setPlayerSex(int[] playerSex) {
		this.playerSex = playerSex;
	}
	public String[] getPlayerTitleIcon() {
		return playerTitleIcon;
	}
	public void setPlayerTitleIcon(String[] playerTitleIcon) {
		this.playerTitleIcon = playerTitleIcon;
	}
	public int[] getAnimationIndexCount() {
		return animationIndexCount;
	}
	public void setAnimationIndexCount(int[] animationIndexCount) {
		this.animationIndexCount = animationIndexCount;
	}
	public String[] getAnimationIndexCode() {
		return animationIndexCode;
	}
	public void setAnimationIndexCode(String[] animationIndexCode) {
		this.animationIndexCode = animationIndexCode;
	}
	public int[] getData() {
		return data;
	}
	public void setData(int[] data) {
		this.data = data;
	}
	public boolean[] getIsMachine() {
		return isMachine;
	}
	public void setIsMachine(boolean[] isMachine) {
		this.isMachine = isMachine;
	}
	public String[] getPlayerMedalIcon() {
		return playerMedalIcon;
	}
	public void setPlayerMedalIcon(String[] playerMedalIcon) {
		this.playerMedalIcon = playerMedalIcon;
	}
	
	
}
