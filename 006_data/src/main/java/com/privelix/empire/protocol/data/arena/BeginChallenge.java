/*
 * Holds one request message's stage id, opponent id, robot flag and time string, each stored and
 * returned as given. The constructors fix the codes 65 and 21 for AbstractData, and the
 * two-argument form also forwards its ints.
 */
package com.privelix.empire.protocol.data.arena;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求开始任务关卡. </br>(协议号65,功能号21)
 * 
 *
 */
public class BeginChallenge extends AbstractData {

	private int areaId;// 关卡ID
	private int playerId;// 对手ID
	private boolean isRobot;	// 是否机器人
	/**
	 * Stays null until setUpdateTime is called.
	 */
	private String updateTime;// 请求时间(时间戳格式)

	public BeginChallenge(int i, int j) {
		super((byte) 65, (byte) 21,
				i, j);
	}

	public BeginChallenge() {
		super((byte) 65, (byte) 21);
	}

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public boolean getIsRobot() {
		return isRobot;
	}

	public void setIsRobot(boolean isRobot) {
		this.isRobot = isRobot;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
