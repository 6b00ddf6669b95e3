/*
 * Carries a batch of robot player records back across servers as parallel arrays, where index i of
 * every per-player array describes the same player. Two header fields, serverId and synLevel,
 * apply to the whole batch rather than to one entry. Setters store the caller's array reference
 * and getters hand the same reference back, so a sender fills all arrays to equal length before
 * passing the object on, and a reader walks them with one shared index.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

//跨服将机器人数据返回
public class CrossSynRobotOk extends AbstractData {

    /**
     * A single value for the whole batch, unlike every array field below it, which holds one slot
     * per player.
     */
    private int serverId;// 玩家所在服务器id
    private int synLevel;// 玩家所在服务器的合服次数
    /**
     * First of the parallel arrays; its length is the player count that the other arrays are
     * expected to match, since nothing here checks lengths. For example, three robots need three
     * entries in name, sex, level and every other array, or a reader indexing by playerId runs
     * past the end of a shorter array.
     */
    private int[] playerId;// 玩家id
    private String[] name;// 玩家名称
    private byte[] sex;// 性别
    private int[] level;// 角色等级
    private int[] sportsLevel;// 竞技场等级
    private int[] sportsExp;// 竞技场经验
    private int[] battlePalyNum;// 累计竞技场次数(含胜利失败)
    private int[] battleWinNum;// 累计胜利次数
    private boolean[] has1V1;// 是否拥有1V1
    private int[] headId;// 头像Id
    private int[] faceId;// 脸型id
    private int[] bodyId;// 体型id
    private int[] weaponId;// 武器id
    private int[] wingId;// 翅膀id
    private String[] weaponJson;// 武器附加属性json
    private int[] weaponLevel;// 武器等级
    private int[] vipLevel;// vip等级
    private String[] title;// 称号
    private int[] fighting;// 战斗力
    private String[] petJson;// 宠物数据
    private int[] matchId;// 排位id(记录的是默认无名称的id)
    private int[] matchLevel;// 排位赛累计积分(只记录第一条)

    /**
     * The four-argument form forwards the session id and serial along with the fixed codes 60 and
     * 79; the no-argument form below passes only the two codes.
     */
    public CrossSynRobotOk(int SessionId, int Serial) {
        super((byte) 60, (byte) 79, SessionId, Serial);
    }

    public CrossSynRobotOk() {
        super((byte) 60, (byte) 79);
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public int getSynLevel() {
        return synLevel;
    }

    public void setSynLevel(int synLevel) {
        this.synLevel = synLevel;
    }

    public int[] getPlayerId() {
        return playerId;
    }

    /**
     * Keeps the passed array itself, not a copy, so later edits the caller makes to that array
     * also change this object's contents.
     */
    public void setPlayerId(int[] playerId) {
        this.playerId = playerId;
    }

    public String[] getName() {
        return name;
    }

    public void setName(String[] name) {
        this.name = name;
    }

    public byte[] getSex() {
        return sex;
    }

    public void setSex(byte[] sex) {
        this.sex = sex;
    }

    public int[] getLevel() {
        return level;
    }

    public void setLevel(int[] level) {
        this.level = level;
    }

    public int[] getSportsLevel() {
        return sportsLevel;
    }

    public void setSportsLevel(int[] sportsLevel) {
        this.sportsLevel = sportsLevel;
    }

    public int[] getSportsExp() {
        return sportsExp;
    }

    public void setSportsExp(int[] sportsExp) {
        this.sportsExp = sportsExp;
    }

    public int[] getBattlePalyNum() {
        return battlePalyNum;
    }

    public void setBattlePalyNum(int[] battlePalyNum) {
        this.battlePalyNum = battlePalyNum;
    }

    public int[] getBattleWinNum() {
        return battleWinNum;
    }

    public void setBattleWinNum(int[] battleWinNum) {
        this.battleWinNum = battleWinNum;
    }

    public boolean[] getHas1V1() {
        return has1V1;
    }

    /**
     * The parameter differs from the field only in the case of its last letter, which is why the
     * assignment works without a this prefix.
     */
    public void setHas1V1(boolean[] has1v1) {
        has1V1 = has1v1;
    }

    public int[] getHeadId() {
        return headId;
    }

    public void setHeadId(int[] headId) {
        this.headId = headId;
    }

    public int[] getFaceId() {
        return faceId;
    }

    public void setFaceId(int[] faceId) {
        this.faceId = faceId;
    }

    public int[] getBodyId() {
        return bodyId;
    }

    public void setBodyId(int[] bodyId) {
        this.bodyId = bodyId;
    }

    public int[] getWeaponId() {
        return weaponId;
    }

    public void setWeaponId(int[] weaponId) {
        this.weaponId = weaponId;
    }

    public int[] getWingId() {
        return wingId;
    }

    public void setWingId(int[] wingId) {
        this.wingId = wingId;
    }

    public String[] getWeaponJson() {
        return weaponJson;
    }

    public void setWeaponJson(String[] weaponJson) {
        this.weaponJson = weaponJson;
    }

    public int[] getWeaponLevel() {
        return weaponLevel;
    }

    public void setWeaponLevel(int[] weaponLevel) {
        this.weaponLevel = weaponLevel;
    }

    public int[] getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int[] vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String[] getTitle() {
        return title;
    }

    public void setTitle(String[] title) {
        this.title = title;
    }

    public int[] getFighting() {
        return fighting;
    }

    public void setFighting(int[] fighting) {
        this.fighting = fighting;
    }

    public String[] getPetJson() {
        return petJson;
    }

    public void setPetJson(String[] petJson) {
        this.petJson = petJson;
    }

    public int[] getMatchId() {
        return matchId;
    }

    public void setMatchId(int[] matchId) {
        this.matchId = matchId;
    }

    public int[] getMatchLevel() {
        return matchLevel;
    }

    public void setMatchLevel(int[] matchLevel) {
        this.matchLevel = matchLevel;
    }

}
