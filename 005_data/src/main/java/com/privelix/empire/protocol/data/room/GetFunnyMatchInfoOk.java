/*
 * Returns fun-event opening information as three arrays, matchType, activityStatus and dayOfWeek,
 * under codes 60 and 98.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

/**
 * 趣味赛事开放信息返回
 */
public class GetFunnyMatchInfoOk extends AbstractData {
    //赛事类型 (和获取赛事类型一一对应)
    private byte[] matchType;
    //赛事状态
    private byte[] activityStatus;
    //赛事开放时间
    private String[] dayOfWeek;



    /**
     * Fills only activityStatus and dayOfWeek, so matchType stays null. It uses the no-argument
     * constructor, so no session id or serial is set. Call setMatchType afterwards when the types
     * must be sent as well.
     */
    public static GetFunnyMatchInfoOk valueOf(byte[] activityStatus, String[] dayOfWeek) {
        GetFunnyMatchInfoOk vo = new GetFunnyMatchInfoOk();
        vo.activityStatus = activityStatus;
        vo.dayOfWeek = dayOfWeek;
        return vo;
    }

    public GetFunnyMatchInfoOk(int SessionId, int Serial) {
        super((byte) 60, (byte) 98, SessionId, Serial);
    }

    public GetFunnyMatchInfoOk() {
        super((byte) 60, (byte) 98);
    }

    public byte[] getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(byte[] activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String[] getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String[] dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public byte[] getMatchType() {
        return matchType;
    }

    public void setMatchType(byte[] matchType) {
        this.matchType = matchType;
    }
}
