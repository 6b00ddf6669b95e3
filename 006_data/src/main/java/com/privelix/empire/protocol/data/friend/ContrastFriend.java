/*
 * Carries a friend id, a robot flag and an area id in an AbstractData subclass built with the byte
 * pair 27 and 21. Values are filled through setters after construction.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * 	(C->S)查询好友最新战力和获得量信息
 */
public class ContrastFriend extends AbstractData {
	private int friendId;								//1	好友ID
	private boolean isRobot; 							//2	isRobot
	private int areaId;									//3 跨服区域

	/**
	 * Forwards id and sn to the superclass along with the byte pair; the no-argument form below
	 * leaves them out.
	 */
	public ContrastFriend(int id, int sn) {
		super((byte) 27, (byte) 21, id, sn);
	}

	public ContrastFriend() {
		super((byte) 27, (byte) 21);
	}

	public int getFriendId() {
		return friendId;
	}

	public void setFriendId(int friendId) {
		this.friendId = friendId;
	}

	public boolean getIsRobot() {
		return isRobot;
	}

	public void setIsRobot(boolean isRobot) {
		this.isRobot = isRobot;
	}

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}
}
