/*
 * Sends a player's edited profile under message pair (15, 3): sex, birthday, age, planet,
 * signature and three setting codes. These fields share names with those in GetSpaceInfoOk, which
 * also carries data this message does not, such as level and charm. Every setter stores its
 * argument unchanged.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 * 玩家信息更新 --Manager(15, 3)
 * 
 */
public class UpdatePlayerInfo extends AbstractData {
	/**
	 * Coded 0 and 1 here, while GetRecommendList uses 1 and 2 for the sexes and 0 for a
	 * preference, so a value must be mapped when moved between them.
	 */
	private int playerSex; // 0 男 1 女
	private String birthday;// 生日
	private int playerAge;// 年龄
	private int playerCon;// 所在星球
	private String voiceInfo;// 签名
	private int locSeting;// 地址开放设定
	private int pahSeting;// 询问路径设定
	private int msgSeting;// 接受信息设定

	public UpdatePlayerInfo(int sessionId, int serial) {
		super((byte) 15, (byte) 3, sessionId, serial);
	}

	public UpdatePlayerInfo() {
		super((byte) 15, (byte) 3);
	}

	public int getPlayerSex() {
		return this.playerSex;
	}

	public void setPlayerSex(int playerSex) {
		this.playerSex = playerSex;
	}

	public String getBirthday() {
		return this.birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public int getPlayerAge() {
		return this.playerAge;
	}

	public void setPlayerAge(int playerAge) {
		this.playerAge = playerAge;
	}

	public int getPlayerCon() {
		return this.playerCon;
	}

	public void setPlayerCon(int playerCon) {
		this.playerCon = playerCon;
	}

	public String getVoiceInfo() {
		return this.voiceInfo;
	}

	public void setVoiceInfo(String voiceInfo) {
		this.voiceInfo = voiceInfo;
	}

	public int getLocSeting() {
		return this.locSeting;
	}

	public void setLocSeting(int locSeting) {
		this.locSeting = locSeting;
	}

	public int getPahSeting() {
		return this.pahSeting;
	}

	public void setPahSeting(int pahSeting) {
		this.pahSeting = pahSeting;
	}

	public int getMsgSeting() {
		return this.msgSeting;
	}

	public void setMsgSeting(int msgSeting) {
		this.msgSeting = msgSeting;
	}

}
