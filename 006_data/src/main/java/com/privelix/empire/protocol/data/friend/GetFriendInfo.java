package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * 	(C->S)好友详细信息
 */
public class GetFriendInfo extends AbstractData {
	private int friendId;								//1	好友ID
	private boolean isRobot; 							//2	isRobot
	/**
	 * The cross-server area lets the friend be fetched from another region. Use it together with
	 * isRobot to tell record sources apart.
	 */
	private int areaId;									//3 跨服区域

	public GetFriendInfo(int id, int sn) {
		// Type 27 and subtype 19 pair with GetFriendInfoOk, which uses subtype 20.
		super((byte) 27, (byte) 19, id, sn);
	}

	public GetFriendInfo() {
		super((byte) 27, (byte) 19);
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
