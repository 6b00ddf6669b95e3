/*
 * Holds one row of tab_team_map, cached by map number, with plain columns for map rules and
 * rewards plus a monster string that getMonsterPos turns into one map per monster. That list is
 * built on the first getMonsterPos call and kept in monsterMap, so later calls return the same
 * list object and ignore any later setMonsterData. The three sweep fields at the end have plain
 * getters and setters without column annotations.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "tab_team_map")
@BeanInfo(loadtype = 0)
public class TeamMap extends BaseBean {

    private static final long serialVersionUID = 1L;

    private int mapNum;
    private int difficulty;
    private String mapName;
    private int mapLevel;
    private int preMapId;
    private int challengeNum;
    private int passConsume;
    private int playConsume;
    private String monsterData;//[id,posX,posY]&[id,posX,posY]&...
    private int completeTime;
    /**
     * Kept as raw text; nothing in this class parses fixedReward or drawId, unlike monsterData.
     */
    private String fixedReward;
    private String drawId;
    /**
     * Cache for getMonsterPos, null meaning not parsed yet; each element is a map with exactly the
     * keys id, posX and posY.
     */
    private List<Map<String, Integer>> monsterMap;
    private int quickly_sweep;// 是否可一键扫荡
    private int sweep_level;// 可扫荡的关卡
    private int sweep_fight;// 扫荡精力

    /**
     * @return the mapNum
     */
    @Basic
    @CacheKey
    @Column(name = "map_num", precision = 10)
    public int getMapNum() {
        return mapNum;
    }

    /**
     * @param mapNum
     *            the mapNum to set
     */
    public void setMapNum(int mapNum) {
        this.mapNum = mapNum;
    }

    /**
     * @return the difficulty
     */
    @Basic
    @Column(name = "difficulty", precision = 10)
    public int getDifficulty() {
        return difficulty;
    }

    /**
     * @param difficulty
     *            the difficulty to set
     */
    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    /**
     * @return the mapName
     */
    @Basic
    @Column(name = "map_name")
    public String getMapName() {
        return mapName;
    }

    /**
     * @param mapName
     *            the mapName to set
     */
    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    /**
     * @return the mapLevel
     */
    @Basic
    @Column(name = "map_level", precision = 10)
    public int getMapLevel() {
        return mapLevel;
    }

    /**
     * @param mapLevel
     *            the mapLevel to set
     */
    public void setMapLevel(int mapLevel) {
        this.mapLevel = mapLevel;
    }

    /**
     * @return the preMapId
     */
    @Basic
    @Column(name = "pre_map_id", precision = 10)
    public int getPreMapId() {
        return preMapId;
    }

    /**
     * @param preMapId
     *            the preMapId to set
     */
    public void setPreMapId(int preMapId) {
        this.preMapId = preMapId;
    }

    /**
     * @return the challengeNum
     */
    @Basic
    @Column(name = "challenge_num", precision = 10)
    public int getChallengeNum() {
        return challengeNum;
    }

    /**
     * @param challengeNum
     *            the challengeNum to set
     */
    public void setChallengeNum(int challengeNum) {
        this.challengeNum = challengeNum;
    }

    /**
     * @return the passConsume
     */
    @Basic
    @Column(name = "pass_consume", precision = 10)
    public int getPassConsume() {
        return passConsume;
    }

    /**
     * @param passConsume
     *            the passConsume to set
     */
    public void setPassConsume(int passConsume) {
        this.passConsume = passConsume;
    }

    /**
     * @return the playConsume
     */
    @Basic
    @Column(name = "play_consume", precision = 10)
    public int getPlayConsume() {
        return playConsume;
    }

    /**
     * @param playConsume
     *            the playConsume to set
     */
    public void setPlayConsume(int playConsume) {
        this.playConsume = playConsume;
    }

    /**
     * @return the monsterData
     */
    @Basic
    @Column(name = "monster")
    public String getMonsterData() {
        // The property is monsterData, but its column is named monster.
        return monsterData;
    }

    /**
     * @param monsterData
     *            the monsterData to set
     */
    public void setMonsterData(String monsterData) {
        this.monsterData = monsterData;
    }

    /**
     * @return the completeTime
     */
    @Basic
    @Column(name = "complete_time")
    public int getCompleteTime() {
        return completeTime;
    }

    /**
     * @param completeTime
     *            the completeTime to set
     */
    public void setCompleteTime(int completeTime) {
        this.completeTime = completeTime;
    }

    /**
     * @return the fixedReward
     */
    @Basic
    @Column(name = "fixed_reward")
    public String getFixedReward() {
        return fixedReward;
    }

    /**
     * @param fixedReward
     *            the fixedReward to set
     */
    public void setFixedReward(String fixedReward) {
        this.fixedReward = fixedReward;
    }

    /**
     * @return the drawId
     */
    @Basic
    @Column(name = "draw_id")
    public String getDrawId() {
        return drawId;
    }

    /**
     * @param drawId
     *            the drawId to set
     */
    public void setDrawId(String drawId) {
        this.drawId = drawId;
    }

    @Transient
    public List<Map<String, Integer>> getMonsterPos() {
        // Once built, the same mutable list is returned, so a change one caller makes to it is
        // seen by every later caller.
        if (null != monsterMap) {
            return monsterMap;
        }
        monsterMap = new ArrayList<Map<String, Integer>>();
        // Splits on & first; monsterData must be non-null, and an empty string still gives one
        // empty piece, which parseInt rejects with NumberFormatException.
        String[] posOut = monsterData.split("&");
        // Reused across passes; each pass overwrites it with the current entry minus its brackets.
        String posInStr = "";
        for (int i = 0; i < posOut.length; i++) {
            Map<String, Integer> map = new HashMap<String, Integer>();
            // With "[7,10,20]&[8,30,40]", the pieces become "7,10,20" and "8,30,40", yielding
            // {id=7, posX=10, posY=20} and then {id=8, posX=30, posY=40}, in string order.
            posInStr = posOut[i].replace("[", "").replace("]", "");
            String[] posIn = posInStr.split(",");
            // Each entry needs at least three numbers: fewer throw ArrayIndexOutOfBoundsException,
            // and any after the third are ignored.
            map.put("id", Integer.parseInt(posIn[0]));
            map.put("posX", Integer.parseInt(posIn[1]));
            map.put("posY", Integer.parseInt(posIn[2]));
            monsterMap.add(map);
        }
        return monsterMap;
    }

    /**
     * These accessors keep the underscored field names, so the bean properties are quickly_sweep,
     * sweep_level and sweep_fight.
     */
    public int getQuickly_sweep() {
        return quickly_sweep;
    }

    public void setQuickly_sweep(int quickly_sweep) {
        this.quickly_sweep = quickly_sweep;
    }

    public int getSweep_level() {
        return sweep_level;
    }

    public void setSweep_level(int sweep_level) {
        this.sweep_level = sweep_level;
    }

    public int getSweep_fight() {
        return sweep_fight;
    }

    public void setSweep_fight(int sweep_fight) {
        this.sweep_fight = sweep_fight;
    }

}
