/*
 * Holds a large result message for AbstractData under the byte pair 0x78, 0x16. It has
 * single-value ints such as teamId, captain, score and rank, many int and String arrays, and a set
 * of text fields. Callers set each field through its setter before use and read it back through
 * its getter; nothing here computes, validates or links one field to another. Unset int fields
 * stay 0 and unset arrays stay null. Six of the String fields also stay null until set, while the
 * six relation strings start out empty.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

/**
 * @Description 初始化数据
 **/
public class ReadyFightOk extends AbstractData {

    /**
     * Scalar fields carry one value for the message as a whole, while the int[] and String[]
     * fields can carry many entries. No code here ties the element count of one array to another.
     */
    private int teamId;
    private String teamName;
    private String photoURL ;
    private String declaration ;

    /**
     * Array setters store the reference they are given without copying it, and getters return that
     * same reference, so later edits to the array by either side show up in this message.
     */
    private int[] playerId;
    private int[] faceId;
    private int[] headId;
    private int[] bodyId;
    private int[] wingId;
    private int captain;
    private int score;
    private int fightNum;
    private int winNum;
    private int[] readyPlayerId;
    private int[] watchPlayerId;
    private int rank;

    private int[] sex;

    /**
     * pet is a String array, unlike the int arrays around it, and it stays null until setPet is
     * called.
     */
    private String[] pet;
    private int[] status;

    /**
     * timeMes and openTime are plain Strings, so their format is whatever the caller puts in;
     * nothing here parses or checks them.
     */
    private String timeMes;//开启时间信息
    private String openTime;//开启时间

    private int[] level;//等级信息
    private String[] name;//名字信息

    /**
     * lastFight is held as a bare int, with no unit or conversion applied by this class.
     */
    private int lastFight;//出战时间
    private int[] itemId;//物品信息

    /**
     * extInfo stays null until setExtInfo is called, so readers must allow for a null array.
     */
    private String[] extInfo;

    /**
     * kictNum keeps this spelling in getKictNum and setKictNum as well, so a search for the
     * property must use the same spelling.
     */
    private int kictNum; //踢人次数

    private int[] outNum;

    private int picStatus;

    /**
     * canFight is a String rather than a boolean or int, so callers compare its text; it is null
     * until set.
     */
    private String canFight;

    /**
     * readyed is an int array, not a boolean one, and it is kept apart from readyPlayerId; nothing
     * here keeps the two consistent.
     */
    private int[] readyed;//是否已经就绪

    private int fight;//战斗信息

    private int viceCaptain;//副帮主

    /**
     * headColour and bodyColour are int arrays held separately from headId and bodyId; this class
     * pairs no colour with any id.
     */
    private int[] headColour;
    private int[] bodyColour;
    /**
     * These strings and the three Num strings below start as empty strings, not null, so callers
     * can call String methods on them without setting them first. Passing null to their setters
     * removes that guarantee.
     */
    private String mentoringStr ="";
    private String coupleStr ="";
    private String chumStr="";

    /**
     * coupleNum, chumNum and mentoringNum are Strings despite the Num suffix, so any count they
     * carry is text that the caller formats and parses.
     */
    private String coupleNum ="";
    private String chumNum ="";
    private String mentoringNum="";

    /**
     * matchscore is spelled in lower case, and its accessors match that spelling as getMatchscore
     * and setMatchscore.
     */
    private int[] matchLevel;
    private int[] matchscore;
    private int[] joinTimes;
    private int[] winTimes;
    private int[] continuousWinTimes;

    /**
     * Passes the session id and serial, with the fixed byte pair, to AbstractData; every field
     * keeps its default until its setter runs.
     */
    public ReadyFightOk(int sessionId, int serial) {
        super((byte) 0x78, (byte) 0x16, sessionId, serial);
    }


    /**
     * Constructor without a session id or serial; it still passes the same byte pair, 0x78, 0x16.
     */
    public ReadyFightOk() {
        super((byte) 0x78, (byte) 0x16);
    }

    /**
     * Every getter and setter in this class only reads or assigns its own field; none rejects
     * null, checks a length or copies an array.
     */
    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getDeclaration() {
        return declaration;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public int[] getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int[] playerId) {
        this.playerId = playerId;
    }

    public int getCaptain() {
        return captain;
    }

    public void setCaptain(int captain) {
        this.captain = captain;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public void setPhotoURL(String photoURL) {
        this.photoURL = photoURL;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getFightNum() {
        return fightNum;
    }

    public void setFightNum(int fightNum) {
        this.fightNum = fightNum;
    }

    public int getWinNum() {
        return winNum;
    }

    public void setWinNum(int winNum) {
        this.winNum = winNum;
    }

    public int[] getFaceId() {
        return faceId;
    }

    public void setFaceId(int[] faceId) {
        this.faceId = faceId;
    }

    public int[] getHeadId() {
        return headId;
    }

    public void setHeadId(int[] headId) {
        this.headId = headId;
    }

    public int[] getBodyId() {
        return bodyId;
    }

    public void setBodyId(int[] bodyId) {
        this.bodyId = bodyId;
    }

    public int[] getReadyPlayerId() {
        return readyPlayerId;
    }

    public void setReadyPlayerId(int[] readyPlayerId) {
        this.readyPlayerId = readyPlayerId;
    }

    public int[] getWatchPlayerId() {
        return watchPlayerId;
    }

    public void setWatchPlayerId(int[] watchPlayerId) {
        this.watchPlayerId = watchPlayerId;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int[] getWingId() {
        return wingId;
    }

    public void setWingId(int[] wingId) {
        this.wingId = wingId;
    }

    public int[] getSex() {
        return sex;
    }

    public void setSex(int[] sex) {
        this.sex = sex;
    }

    public String[] getPet() {
        return pet;
    }

    public void setPet(String[] pet) {
        this.pet = pet;
    }

    public int[] getStatus() {
        return status;
    }

    public void setStatus(int[] status) {
        this.status = status;
    }

    public String getTimeMes() {
        return timeMes;
    }

    public void setTimeMes(String timeMes) {
        this.timeMes = timeMes;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public int[] getLevel() {
        return level;
    }

    public void setLevel(int[] level) {
        this.level = level;
    }

    public String[] getName() {
        return name;
    }

    public void setName(String[] name) {
        this.name = name;
    }

    public int getLastFight() {
        return lastFight;
    }

    public void setLastFight(int lastFight) {
        this.lastFight = lastFight;
    }

    public int[] getItemId() {
        return itemId;
    }

    public void setItemId(int[] itemId) {
        this.itemId = itemId;
    }

    public int getKictNum() {
        return kictNum;
    }

    public void setKictNum(int kictNum) {
        this.kictNum = kictNum;
    }

    public String[] getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String[] extInfo) {
        this.extInfo = extInfo;
    }

    public int[] getOutNum() {
        return outNum;
    }

    public void setOutNum(int[] outNum) {
        this.outNum = outNum;
    }

    public int getPicStatus() {
        return picStatus;
    }

    public void setPicStatus(int picStatus) {
        this.picStatus = picStatus;
    }

    public String getCanFight() {
        return canFight;
    }

    public void setCanFight(String canFight) {
        this.canFight = canFight;
    }

    public int[] getReadyed() {
        return readyed;
    }

    public void setReadyed(int[] readyed) {
        this.readyed = readyed;
    }

    public int getFight() {
        return fight;
    }

    public void setFight(int fight) {
        this.fight = fight;
    }

    public int getViceCaptain() {
        return viceCaptain;
    }

    public void setViceCaptain(int viceCaptain) {
        this.viceCaptain = viceCaptain;
    }

    public int[] getHeadColour() {
        return headColour;
    }

    public void setHeadColour(int[] headColour) {
        this.headColour = headColour;
    }

    public int[] getBodyColour() {
        return bodyColour;
    }

    public void setBodyColour(int[] bodyColour) {
        this.bodyColour = bodyColour;
    }

    public String getMentoringStr() {
        return mentoringStr;
    }

    public void setMentoringStr(String mentoringStr) {
        this.mentoringStr = mentoringStr;
    }

    public String getCoupleStr() {
        return coupleStr;
    }

    public void setCoupleStr(String coupleStr) {
        this.coupleStr = coupleStr;
    }

    public String getChumStr() {
        return chumStr;
    }

    public void setChumStr(String chumStr) {
        this.chumStr = chumStr;
    }

    public String getCoupleNum() {
        return coupleNum;
    }

    public void setCoupleNum(String coupleNum) {
        this.coupleNum = coupleNum;
    }

    public String getChumNum() {
        return chumNum;
    }

    public void setChumNum(String chumNum) {
        this.chumNum = chumNum;
    }

    public String getMentoringNum() {
        return mentoringNum;
    }

    public void setMentoringNum(String mentoringNum) {
        this.mentoringNum = mentoringNum;
    }

    public int[] getMatchLevel() {
        return matchLevel;
    }

    public void setMatchLevel(int[] matchLevel) {
        this.matchLevel = matchLevel;
    }

    public int[] getMatchscore() {
        return matchscore;
    }

    public void setMatchscore(int[] matchscore) {
        this.matchscore = matchscore;
    }

    public int[] getJoinTimes() {
        return joinTimes;
    }

    public void setJoinTimes(int[] joinTimes) {
        this.joinTimes = joinTimes;
    }

    public int[] getWinTimes() {
        return winTimes;
    }

    public void setWinTimes(int[] winTimes) {
        this.winTimes = winTimes;
    }

    public int[] getContinuousWinTimes() {
        return continuousWinTimes;
    }

    public void setContinuousWinTimes(int[] continuousWinTimes) {
        this.continuousWinTimes = continuousWinTimes;
    }
}
