/*
 * Describes a player who can be worshipped. It carries the fields a client needs to draw that
 * player, such as head, face, body, wing, colours, sex, level, pet info and fighting power, along
 * with weekly and daily worship counts, gold and the last worship time. It is a plain object with
 * no persistence or cache annotations, and every member is a field with a getter and a setter.
 * Nothing in this class resets the daily or weekly counters or checks dateTime, so callers must do
 * that upkeep.
 */
package com.privelix.empire.world.bean;

/**
 * 膜拜信息
 */
public class TrioRankWorshipInfo {

    /** 被膜拜者ID */
    private int playerId;
    
    /** 被膜拜者名字 */
    private String playerName;
    
    /** 头像 */
    private int headId;
    
    /** 脸谱ID */
    private int faceId;
    
    /** 身体ID */
    private int bodyId;
    
    /** 翅膀ID */
    private int wingId;
    
    /** 性别 */
    private byte sex;
    
    /** 等级 */
    private int level;
    
    /** 宠物信息 */
    private String petInfo;
    
    /** 战斗力 */
    private int fighting;
    
    /** 本周膜拜次数 */
    private int weekTimes;
    
    /** 今天膜拜次数 */
    private int dayTimes;
    
    /** 本周膜拜金币 */
    private int gold;
    
    /** 今天膜拜金币 */
    private int dayGold;
    
    /**
     * headcolour and bodycolour go with headId and bodyId. Their all-lowercase names give bean
     * properties headcolour and bodycolour, unlike the headColour spelling in
     * TrioRankMatchPlayerInfo.
     */
    private int headcolour;
    
    private int bodycolour;
    
    /** 上次膜拜时间 */
    private long dateTime;

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public int getHeadId() {
        return headId;
    }

    public void setHeadId(int headId) {
        this.headId = headId;
    }

    public int getFaceId() {
        return faceId;
    }

    public void setFaceId(int faceId) {
        this.faceId = faceId;
    }

    public int getBodyId() {
        return bodyId;
    }

    public void setBodyId(int bodyId) {
        this.bodyId = bodyId;
    }

    public int getWingId() {
        return wingId;
    }

    public void setWingId(int wingId) {
        this.wingId = wingId;
    }

    public byte getSex() {
        return sex;
    }

    public void setSex(byte sex) {
        this.sex = sex;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getPetInfo() {
        return petInfo;
    }

    public void setPetInfo(String petInfo) {
        this.petInfo = petInfo;
    }

    public int getFighting() {
        return fighting;
    }

    public void setFighting(int fighting) {
        this.fighting = fighting;
    }

    public int getWeekTimes() {
        return weekTimes;
    }

    public void setWeekTimes(int weekTimes) {
        this.weekTimes = weekTimes;
    }

    public int getDayTimes() {
        return dayTimes;
    }

    public void setDayTimes(int dayTimes) {
        this.dayTimes = dayTimes;
    }

    /**
     * gold and dayGold are kept independently; changing one does not update the other, and the
     * same holds for weekTimes and dayTimes.
     */
    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getDayGold() {
        return dayGold;
    }

    public void setDayGold(int dayGold) {
        this.dayGold = dayGold;
    }

    public int getHeadcolour() {
        return headcolour;
    }

    public void setHeadcolour(int headcolour) {
        this.headcolour = headcolour;
    }

    public int getBodycolour() {
        return bodycolour;
    }

    public void setBodycolour(int bodycolour) {
        this.bodycolour = bodycolour;
    }

    /**
     * Returns the raw long stored by setDateTime, in whatever unit the caller used; it is 0 until
     * set.
     */
    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }
    
    
}
