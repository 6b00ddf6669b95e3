/*
 * Holds a request message built with the byte pair 63 and 7. It carries a points id, an
 * update-time string, a friend id and a robot flag as accessor-backed fields.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * <p>
 * Description: 请求打关卡
 * </p>
 */
public class BeginPoints extends AbstractData {
    private int pointsId;
    private String updateTime;
    /**
     * If left unset, friendId reads 0 and isRobot reads false, since both keep Java defaults.
     */
    private int friendId;
    private boolean isRobot;

    public BeginPoints(int sessionId, int requestId) {
        super((byte) 63, (byte) 7, sessionId, requestId);
    }

    public BeginPoints() {
        super((byte) 63, (byte) 7);
    }

    public int getPointsId() {
        return pointsId;
    }

    public void setPointsId(int pointsId) {
        this.pointsId = pointsId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getFriendId() {
        return friendId;
    }

    public void setFriendId(int friendId) {
        this.friendId = friendId;
    }

	/**
	 * The boolean getter uses the get prefix, the same style as getHasData in the reply types of
	 * this package.
	 */
	public boolean getIsRobot() {
		return isRobot;
	}

	public void setIsRobot(boolean isRobot) {
		this.isRobot = isRobot;
	}
}
