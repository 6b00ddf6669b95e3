/*
 * Plain data holder for one entry in a player's friend list: the friend's player ID, sex, an apply
 * flag, the apply date and three counters. It carries no JPA mapping. The apply date is written to
 * JSON through JsonDateSerializer and read back through JsonDateDeserialize.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.privelix.empire.world.common.util.JsonDateDeserialize;
import com.privelix.empire.world.common.util.JsonDateSerializer;

import java.util.Date;

public class Friend {
    // 好友玩家ID
    private int friendId;
    // 性别
    private byte sex;
    // 申请标识
    private boolean isApply;
    // 申请日期
    private Date applyDate;

    /**
     * friendNum, chum and spaceTime start at 0 and change only through their setters.
     */
    private int friendNum = 0;

    private int chum = 0;

    private long spaceTime = 0;

    public int getFriendId() {
        return friendId;
    }

    public void setFriendId(int friendId) {
        this.friendId = friendId;
    }

    public boolean getIsApply() {
        return isApply;
    }

    public void setApply(boolean apply) {
        this.isApply = apply;
    }

    public byte getSex() {
        return sex;
    }

    public void setSex(byte sex) {
        this.sex = sex;
    }

    /**
     * The serializer on the getter and the deserializer on the setter handle the two directions of
     * the same JSON date field, so a change to one must keep the other able to read its output.
     */
    @JsonSerialize(using = JsonDateSerializer.class)
    public Date getApplyDate() {
        return applyDate;
    }

    @JsonDeserialize(using = JsonDateDeserialize.class)
    public void setApplyDate(Date applyDate) {
        this.applyDate = applyDate;
    }

    public int getFriendNum() {
        return friendNum;
    }

    public void setFriendNum(int friendNum) {
        this.friendNum = friendNum;
    }

    public int getChum() {
        return chum;
    }

    public void setChum(int chum) {
        this.chum = chum;
    }

    public long getSpaceTime() {
        return spaceTime;
    }

    public void setSpaceTime(long spaceTime) {
        this.spaceTime = spaceTime;
    }

}
