/*
 * Holds one team map's configuration: order, difficulty, level and prerequisite requirements,
 * challenge and consumption values, settlement time, rewards and a packed monster spawn string.
 * Apart from plain accessors, monsterPos parses monsterData into one map per monster on its first
 * call and caches the list in monsterMap. The @JsonIgnore annotation keeps that cache out of
 * Jackson output. monsterData must be set before the first monsterPos call, and changing it
 * afterwards does not rebuild the cached list.
 */
package com.privelix.empire.battle.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamMap {
    private int id;

    /**
     * 地图顺序
     */
    private int mapNum;

    /**
     * 地图难度
     */
    private int difficulty;

    /**
     * 地图名字
     */
    private String mapName;

    /**
     * 等级要求
     */
    private int mapLevel;

    /**
     * 前置地图
     */
    private int preMapId;

    /**
     * 通过怪物挑战次数，传给前端挑战的次数
     */
    private int challengeNum;

    /**
     * 挑战成功消耗活经验（正常没打死）
     */
    private int passConsume;

    /**
     * 挑战活动消耗活经验（正常打死 出现挑战时）
     */
    private int playConsume;

    /**
     * 怪物出生数据
     * eg : [monsterId,x,y]&[]&[]&[]&...
     */
    private String monsterData;

    /**
     * 结算时间 秒为单位
     */
    private int completeTime;

    /**
     * 固定奖励 物品ID ，数量
     */
    private String fixedReward;

    /**
     * 固定掉落物品ID
     */
    private String drawId;

    /**
     * 怪物的坐标
     */
    @JsonIgnore
    private List<Map<String, Integer>> monsterMap;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMapNum() {
        return mapNum;
    }

    public void setMapNum(int mapNum) {
        this.mapNum = mapNum;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public int getMapLevel() {
        return mapLevel;
    }

    public void setMapLevel(int mapLevel) {
        this.mapLevel = mapLevel;
    }

    public int getPreMapId() {
        return preMapId;
    }

    public void setPreMapId(int preMapId) {
        this.preMapId = preMapId;
    }

    public int getChallengeNum() {
        return challengeNum;
    }

    public void setChallengeNum(int challengeNum) {
        this.challengeNum = challengeNum;
    }

    public int getPassConsume() {
        return passConsume;
    }

    public void setPassConsume(int passConsume) {
        this.passConsume = passConsume;
    }

    public int getPlayConsume() {
        return playConsume;
    }

    public void setPlayConsume(int playConsume) {
        this.playConsume = playConsume;
    }

    public String getMonsterData() {
        return monsterData;
    }

    public void setMonsterData(String monsterData) {
        this.monsterData = monsterData;
    }

    public int getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(int completeTime) {
        this.completeTime = completeTime;
    }

    public String getFixedReward() {
        return fixedReward;
    }

    public void setFixedReward(String fixedReward) {
        this.fixedReward = fixedReward;
    }

    public String getDrawId() {
        return drawId;
    }

    public void setDrawId(String drawId) {
        this.drawId = drawId;
    }

    /**
     * Returns the cached list if one exists. Otherwise it splits monsterData on "&", strips the
     * brackets from each chunk, splits the chunk on "," and stores the first three numbers under
     * id, posX and posY. Example: "[101,5,7]&[102,3,4]" gives
     * [{id=101,posX=5,posY=7},{id=102,posX=3,posY=4}].
     */
    public List<Map<String ,Integer>> monsterPos(){
        // The list handed back is the cache itself, so a caller that edits it changes what every
        // later call returns.
        if (null != monsterMap) {
            return monsterMap;
        }
        // The cache is assigned before parsing starts. If a later chunk fails to parse, the partly
        // filled list stays in monsterMap and later calls return it without parsing again.
        monsterMap = new ArrayList<>();
        // A null monsterData throws a NullPointerException here. An empty string yields one empty
        // chunk, which then fails in parseInt.
        String[] posOut = monsterData.split("&");
        String posInStr = "";
        for (int i = 0; i < posOut.length; i++) {
            Map<String ,Integer> map = new HashMap<>();
            posInStr = posOut[i].replace("[","").replace("]","");
            // parseInt does not trim, so a space around a number throws NumberFormatException. A
            // chunk with fewer than three numbers throws ArrayIndexOutOfBoundsException, and
            // numbers after the third are ignored.
            String[] posIn = posInStr.split(",");
            map.put("id",Integer.parseInt(posIn[0]));
            map.put("posX",Integer.parseInt(posIn[1]));
            map.put("posY",Integer.parseInt(posIn[2]));
            monsterMap.add(map);
        }
        return monsterMap;
    }
}
