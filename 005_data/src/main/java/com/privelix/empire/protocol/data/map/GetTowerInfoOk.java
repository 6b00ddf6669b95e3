/*
 * Carries a player's tower state as plain fields that are set and read back through getters and
 * setters, with no logic of its own. Both constructors give AbstractData the same byte pair, 99
 * and 16. One also passes a session and serial number, and the other leaves those to AbstractData.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

/**
 * [服 -> 客]获取屠妖塔信息成功
 */
public class GetTowerInfoOk extends AbstractData {
    private int		topFloor;								//历史最高层
    private int		nowFloor;								//当前玩家所在层
    private int		dareTimes;								//当日扫荡次数
    private int		resetTimes;								//当前剩余重置次数
    /**
     * Like every int here it starts at 0, so a message whose rank was never set reads as the
     * beyond-range case described beside it, not as first place.
     */
    private int		myRank;									//玩家排名，为0时表示排名大于100
    private boolean	isReward;								//是否领取了轮回排位奖励
    /**
     * An unset state is 0 and so reads as not in battle. remainTime is read as a count under state
     * 1 and as a time under state 2, so the two fields are set together.
     */
    private int		state;									//战斗状态：0=未战斗、1=战斗剩余次数、2=战斗剩余时间
    private int		remainTime;								//上次战斗剩余次数或时间
    private int		oneFloor;								//每次战斗加奖励的层数

    public GetTowerInfoOk(int session, int serial) {
        super((byte) 99, (byte) 16, session, serial);
    }

    public GetTowerInfoOk() {
        super((byte) 99, (byte) 16);
    }

    public int getTopFloor() {
        return topFloor;
    }

    public void setTopFloor(int topFloor) {
        this.topFloor = topFloor;
    }

    public int getNowFloor() {
        return nowFloor;
    }

    public void setNowFloor(int nowFloor) {
        this.nowFloor = nowFloor;
    }

    public int getDareTimes() {
        return dareTimes;
    }

    public void setDareTimes(int dareTimes) {
        this.dareTimes = dareTimes;
    }

    public int getResetTimes() {
        return resetTimes;
    }

    public void setResetTimes(int resetTimes) {
        this.resetTimes = resetTimes;
    }

    public int getMyRank() {
        return myRank;
    }

    public void setMyRank(int myRank) {
        this.myRank = myRank;
    }

    public boolean getIsReward() {
        return isReward;
    }

    public void setIsReward(boolean isReward) {
        this.isReward = isReward;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public int getOneFloor() {
        return oneFloor;
    }

    public void setOneFloor(int oneFloor) {
        this.oneFloor = oneFloor;
    }
}
