/*
 * Holds a flat set of booleans, ints, int arrays and String arrays under the bytes 0x0A, 0x20, the
 * (10,32) of its doc comment, one above the (10,31) that GetAllStatus uses. Every field has
 * exactly one getter and one setter, and these read or write the field directly, with no checks
 * and no derived values. The object is therefore filled field by field before use and read back
 * the same way. Until set, booleans are false, ints are 0 and every array field is null, so
 * readers must handle null arrays.
 */
package com.privelix.empire.protocol.data.account;

import com.privelix.protocol.data.AbstractData;

/**
 * 返回所有可领取信息(10,32)
 */
public class GetAllStatusOk extends AbstractData {

    /**
     * 好友
     */
    private boolean newFriend;
    /**
     * 公会邀请
     */
    private boolean newInvite;
    /**
     * 邮件
     */
    private boolean checkMail;
    /**
     * 是否有新的恶魔试炼
     */
    private boolean isNewDevil;
    /**
     * 是否有新的世界Boss
     */
    private boolean isNewConsortiaBoss;
    /**
     * 是否有新的公会小队信息
     */
    private boolean newMemberStatus;
    /**
     * 是否有新的可开启技能
     */
    private boolean isNewSkill;
    /**
     * dekaron可进入
     */
    private boolean isDekaron;
    /**
     * 是否可进入竞技场
     */
    private boolean isArena;
    /**
     * 竞技场领取奖励剩余时间
     */
    private int arenaSec;
    /**
     * 是否有信物和金币的免费抽卡
     */
    private boolean isLottery;
    /**
     * 用金币抽卡的免费剩余时间
     */
    private int goldLotterySec;
    /**
     * 用信物抽卡的免费剩余时间
     */
    private int ticketLotterySec;
    /**
     * 连续抽奖
     */
    private boolean isSignAward;
    /**
     * 活动ID
     */
    private int[] activitiesId;
    /**
     * 是否可领取
     */
    private boolean[] isReceive;
    /**
     * 可否领字评论奖励
     */
    private boolean isShowComment;
    /**
     * 是否已领取评论奖励
     */
    private boolean isReceiveComment;
    /**
     * 是否有首充
     */
    private boolean isShowFirstCharge;
    /**
     * 是否未领首充,true为未领取
     */
    private boolean isReceiveFirstCharge;
    /**
     * 开启功能
     */
    private String[] openFunctions;
    /**
     * 特殊活动列表
     */
    private int[] specialActivitiesId;
    /**
     * Has no doc comment. Like the other array fields it is null until setMoneyScript is called,
     * and its element strings pass through unchanged.
     */
    private String[] moneyScript;
    /**
     * Has no doc comment. It stays 0 until set, and nothing here ties it to skillTime or
     * isNewSkill.
     */
    private int currSkillCount;
    /**
     * 技能打开次数
     */
    private int skillTime;
    /**
     * vip活动礼包
     */
    private int vipActivitiesLevel;
    /**
     * 是否已领取vip礼包
     */
    private boolean isReceiveVipActivities;
    /**
     * 勋章ids
     */
    private int[] medalIds;
    /**
     * 征战boss是否有新boss
     */
    private boolean isNewWarBoss;
    /**
     * 是否有可领
     */
    private boolean cardReceive;
    /**
     * 基金状态
     */
    private int fundStatus;
    /**
     * 许愿池剩余次数
     */
    private int wishPoolCount;

    /**
     * Only this constructor forwards sequenceId and sourceId to AbstractData. The no-argument form
     * passes just the two fixed bytes.
     */
    public GetAllStatusOk(int sequenceId, int sourceId) {
        super((byte) 0x0A, (byte) 0x20, sequenceId, sourceId);
    }

    /**
     * Leaves every field at its default value: false, 0 or null.
     */
    public GetAllStatusOk() {
        super((byte) 0x0A, (byte) 0x20);
    }

    public boolean getNewFriend() {
        return newFriend;
    }

    public void setNewFriend(boolean newFriend) {
        this.newFriend = newFriend;
    }

    public boolean getNewInvite() {
        return newInvite;
    }

    public void setNewInvite(boolean newInvite) {
        this.newInvite = newInvite;
    }

    /**
     * This is the only boolean accessor in this class named with an is prefix. The rest use get,
     * including the getIs forms for fields whose names already start with is.
     */
    public boolean isCheckMail() {
        return checkMail;
    }

    public void setCheckMail(boolean checkMail) {
        this.checkMail = checkMail;
    }

    public boolean getIsNewDevil() {
        return isNewDevil;
    }

    public void setIsNewDevil(boolean isNewDevil) {
        this.isNewDevil = isNewDevil;
    }

    public boolean getIsNewConsortiaBoss() {
        return isNewConsortiaBoss;
    }

    public void setIsNewConsortiaBoss(boolean isNewConsortiaBoss) {
        this.isNewConsortiaBoss = isNewConsortiaBoss;
    }

    public boolean getNewMemberStatus() {
        return newMemberStatus;
    }

    public void setNewMemberStatus(boolean newMemberStatus) {
        this.newMemberStatus = newMemberStatus;
    }

    public boolean getIsNewSkill() {
        return isNewSkill;
    }

    public void setIsNewSkill(boolean isNewSkill) {
        this.isNewSkill = isNewSkill;
    }

    public boolean getIsDekaron() {
        return isDekaron;
    }

    public void setIsDekaron(boolean isDekaron) {
        this.isDekaron = isDekaron;
    }

    public boolean getIsArena() {
        return isArena;
    }

    public void setIsArena(boolean isArena) {
        this.isArena = isArena;
    }

    /**
     * Returned as stored. This class neither counts it down nor checks that it is non-negative.
     */
    public int getArenaSec() {
        return arenaSec;
    }

    public void setArenaSec(int arenaSec) {
        this.arenaSec = arenaSec;
    }

    public boolean getIsLottery() {
        return isLottery;
    }

    public void setIsLottery(boolean isLottery) {
        this.isLottery = isLottery;
    }

    /**
     * Stored independently of isLottery. Nothing here keeps that flag consistent with the gold and
     * ticket second counts.
     */
    public int getGoldLotterySec() {
        return goldLotterySec;
    }

    public void setGoldLotterySec(int goldLotterySec) {
        this.goldLotterySec = goldLotterySec;
    }

    public int getTicketLotterySec() {
        return ticketLotterySec;
    }

    public void setTicketLotterySec(int ticketLotterySec) {
        this.ticketLotterySec = ticketLotterySec;
    }

    public boolean getIsSignAward() {
        return isSignAward;
    }

    public void setIsSignAward(boolean isSignAward) {
        this.isSignAward = isSignAward;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into it changes this object. The
     * result is null if the setter was never called.
     */
    public int[] getActivitiesId() {
        return activitiesId;
    }

    /**
     * Keeps the caller's array reference. Nothing here checks that its length matches isReceive,
     * so an index that is valid for one array need not be valid for the other.
     */
    public void setActivitiesId(int[] activitiesId) {
        this.activitiesId = activitiesId;
    }

    public boolean[] getIsReceive() {
        return isReceive;
    }

    /**
     * Stored separately from activitiesId. A reader that walks both arrays by index must check
     * both lengths first: for example, 3 ids with 2 flags makes index 2 out of range for
     * isReceive.
     */
    public void setIsReceive(boolean[] isReceive) {
        this.isReceive = isReceive;
    }

    public boolean getIsShowComment() {
        return isShowComment;
    }

    public void setIsShowComment(boolean isShowComment) {
        this.isShowComment = isShowComment;
    }

    public boolean getIsReceiveComment() {
        return isReceiveComment;
    }

    public void setIsReceiveComment(boolean isReceiveComment) {
        this.isReceiveComment = isReceiveComment;
    }

    public boolean getIsShowFirstCharge() {
        return isShowFirstCharge;
    }

    public void setIsShowFirstCharge(boolean isShowFirstCharge) {
        this.isShowFirstCharge = isShowFirstCharge;
    }

    public boolean getIsReceiveFirstCharge() {
        return isReceiveFirstCharge;
    }

    public void setIsReceiveFirstCharge(boolean isReceiveFirstCharge) {
        this.isReceiveFirstCharge = isReceiveFirstCharge;
    }

    /**
     * Returns null until setOpenFunctions runs. The element strings are returned exactly as they
     * were set.
     */
    public String[] getOpenFunctions() {
        return openFunctions;
    }

    public void setOpenFunctions(String[] openFunctions) {
        this.openFunctions = openFunctions;
    }

    /**
     * Separate from activitiesId. The two id arrays are not merged or compared here.
     */
    public int[] getSpecialActivitiesId() {
        return specialActivitiesId;
    }

    public void setSpecialActivitiesId(int[] specialActivitiesId) {
        this.specialActivitiesId = specialActivitiesId;
    }

    public String[] getMoneyScript() {
        return moneyScript;
    }

    public void setMoneyScript(String[] moneyScript) {
        this.moneyScript = moneyScript;
    }

    public int getCurrSkillCount() {
        return currSkillCount;
    }

    public void setCurrSkillCount(int currSkillCount) {
        this.currSkillCount = currSkillCount;
    }

    /**
     * Independent of currSkillCount. The two counts are stored separately and never compared here.
     */
    public int getSkillTime() {
        return skillTime;
    }

    public void setSkillTime(int skillTime) {
        this.skillTime = skillTime;
    }

    public int getVipActivitiesLevel() {
        return vipActivitiesLevel;
    }

    public void setVipActivitiesLevel(int vipActivitiesLevel) {
        this.vipActivitiesLevel = vipActivitiesLevel;
    }

    /**
     * Stored separately from vipActivitiesLevel. A level of 0 with this flag set to true is not
     * rejected.
     */
    public boolean getIsReceiveVipActivities() {
        return isReceiveVipActivities;
    }

    public void setIsReceiveVipActivities(boolean isReceiveVipActivities) {
        this.isReceiveVipActivities = isReceiveVipActivities;
    }

    /**
     * Behaves like the other array getters: it returns the reference with no copy, and null when
     * unset.
     */
    public int[] getMedalIds() {
        return medalIds;
    }

    public void setMedalIds(int[] medalIds) {
        this.medalIds = medalIds;
    }

    public boolean getIsNewWarBoss() {
        return isNewWarBoss;
    }

    public void setIsNewWarBoss(boolean isNewWarBoss) {
        this.isNewWarBoss = isNewWarBoss;
    }

    public boolean getCardReceive() {
        return cardReceive;
    }

    public void setCardReceive(boolean cardReceive) {
        this.cardReceive = cardReceive;
    }

    /**
     * A raw int status. This class gives no meaning to any particular value.
     */
    public int getFundStatus() {
        return fundStatus;
    }

    public void setFundStatus(int fundStatus) {
        this.fundStatus = fundStatus;
    }

    /**
     * The count is stored as given. Nothing here stops it from going negative.
     */
    public int getWishPoolCount() {
        return wishPoolCount;
    }

    public void setWishPoolCount(int wishPoolCount) {
        this.wishPoolCount = wishPoolCount;
    }
}
