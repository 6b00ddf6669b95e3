/*
 * Keeps one player's dungeon and challenge progress in a single object: personal, team and daily
 * dungeon records keyed by map id, per-section star reward bitmasks, tower and guild counters,
 * territory ranking sets, and hero tower state. A byte mapType of 0, 1 or 2 picks the team,
 * personal or daily map in getPlayerMapList, addPlayerMap and getPlayerMap, and any other value
 * gives null or does nothing. Daily reset counts roll over lazily: resetDailyMap and
 * getResetDailyMapCount both call initResetDailyMapData first, and it zeroes a section's count
 * once its stored time falls on another day. getSectionStar reads map definitions through
 * ServiceManager and prunes personal records whose map no longer resolves, so a read can shrink
 * singleMapData.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.map.LandlordConfig;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@BeanInfo
@Table(name = "game_player_map")
public class PlayerMapInfo extends BaseExtBean {
    private static final long serialVersionUID = 1L;
    private int playerId;
    private String resetDay; // 重置组队副本次数的时间
    private int teamResetTimes; // 重置组队副本次数
    private int assistTimes; // 组队协助次数
    private int towerPlayTimes; // 天梯进攻次数
    //--------- 爬塔信息 ----------------------
    private int towerResetTimes;
    private int topTowerFloor; // 自己最高天梯通关层
    private int todayTopFloor; // 今日最高层
    private int nowTowerFloor; // 正在打的天梯层，如果没有则为0
    private int rewTowerFloor; // 可领奖的天梯层
    private int oneTowerFloor; // 重置后有效的天梯层
    private int towerState; // 天梯状态
    private long towerCompleteTime; // 通关天梯时间戳
    private int guildPlayTimes; // 商会协助进入战斗次数
    private int guildTodayGain; // 商会每日进贡获得个人金钱
    private long guildWeekHurt; // 立即进贡纳贡值 + 商会珍宝获得伤害
    private Map<Integer, PlayerMap> singleMapData = new HashMap<>(); // 个人副本
    /**
     * Values here and in section2Data and section3Data are bitmasks per section id, built only by
     * OR in the matching setSectionNReward; no method here clears a single bit.
     */
    private Map<Integer, Byte> section1Data = new HashMap<>(); // 个人副本星级奖励
    private Map<Integer, Byte> section2Data = new HashMap<>(); // 个人副本星级奖励
    private Map<Integer, Byte> section3Data = new HashMap<>(); // 个人副本星级奖励
    private Map<Integer, PlayerMap> teamMapData = new HashMap<>(); // 组队副本
    private Map<Integer, PlayerMap> dailyMapData = new HashMap<>(); // 每日副本
    private Set<Integer> guildReward = new HashSet<>(); // 领取过的商会物品MapId队列
    /**
     * initResetDailyMapData always writes this map and dailyResetDate together. A section present
     * in dailyResetDate but absent here would make resetDailyMap unbox null and throw.
     */
    private Map<Integer, Integer> dailyResetCount = new HashMap<>();// 每天每章节重置次数
    /**
     * Epoch milliseconds per section id, taken from System.currentTimeMillis or Date.getTime.
     */
    private Map<Integer, Long> dailyResetDate = new HashMap<>();// 上次重置时间
    private Set<Integer> passDailyMap = new HashSet<>();// 成功通过的章节id队列
    //---------- 主公战相关 ---------------------------------------------------------
    private Set<Integer> landlordMapIds = new HashSet<>(); // 领地Id队列
    /**
     * captureLand and getNeedRemoveMapId compare the size of this set and of landlordRankMapIds
     * with LandlordConfig's max landlord count.
     */
    private Set<Integer> landlordRankNo1MapIds = new HashSet<>(); // 霸占排名第一的领地id
    private Set<Integer> landlordRankMapIds = new HashSet<>(); // 在排行榜上的领地id
    private int landlordWeekOfYear = -1;
    private long landlordCheckTime = 0L;
    //------------- 英雄爬塔开始 ------------------------------------------
    private int heroTowerFloor = 0; // 当前英雄天梯层数
    private int heroTowerMyBuffId; // 我的随机buffid
    private Map<Integer, Integer> heroTowerAnemyBuffIdMap = new HashMap<>(); // 对手列表 buffid map <index, buffid>
    private Map<Integer, Integer> heroTowerReward = new HashMap<>(); //奖励id<index, modelid,>
    private Map<Integer, Integer> heroTowerEnemy = new HashMap<>(); // key对手index, 对手id
    private int heroTowerHp; // 上次出征血量比
    private int heroTowerPower; // 出战战力
    private Map<Integer, Integer> heroTowerFreshCnt = new HashMap<>(); //刷新次数<MapId, 刷新次数>
    /**
     * Both floor lists start empty rather than null, and their getters return the live list, so
     * callers add per-floor entries to it directly.
     */
    private List<Integer> heroTowerFloorHp = new ArrayList<>(); // 通关层数hp记录 - index层
    private List<Integer> heroTowerFloorPower = new ArrayList<>(); // 通关层数战力记录 - index层
    private Set<Integer> heroTowerTodayEnemy = new HashSet<>(); // 今日已打敌人列表
    //------------- 英雄爬塔结束 ------------------------------------------

    @Basic
    @CacheKey(playerid = true)
    @Column(name = "player_id")
    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    @Transient
    public String getResetDay() {
        return resetDay;
    }

    public void setResetDay(String resetDay) {
        this.resetDay = resetDay;
    }

    @Transient
    public int getTeamResetTimes() {
        return teamResetTimes;
    }

    public void setTeamResetTimes(int teamResetTimes) {
        this.teamResetTimes = teamResetTimes;
    }

    @Transient
    public int getTowerPlayTimes() {
        return towerPlayTimes;
    }

    public void setTowerPlayTimes(int towerPlayTimes) {
        this.towerPlayTimes = towerPlayTimes;
    }

    @Transient
    public int getAssistTimes() {
        return assistTimes;
    }

    public void setAssistTimes(int assistTimes) {
        this.assistTimes = assistTimes;
    }

    @Transient
    public int getTowerResetTimes() {
        return towerResetTimes;
    }

    public void setTowerResetTimes(int towerResetTimes) {
        this.towerResetTimes = towerResetTimes;
    }

    @Transient
    public int getTopTowerFloor() {
        return topTowerFloor;
    }

    public void setTopTowerFloor(int topTowerFloor) {
        this.topTowerFloor = topTowerFloor;
    }

    @Transient
    public int getTodayTopFloor() {
        return todayTopFloor;
    }

    public void setTodayTopFloor(int todayTopFloor) {
        this.todayTopFloor = todayTopFloor;
    }

    @Transient
    public int getNowTowerFloor() {
        return nowTowerFloor;
    }

    /**
     * Also raises todayTopFloor when the new floor is above it and never lowers it: with
     * todayTopFloor 5, setting 7 makes it 7, and a later 3 leaves it at 7. Setting 0 likewise
     * keeps today's top.
     */
    public void setNowTowerFloor(int nowTowerFloor) {
        this.nowTowerFloor = nowTowerFloor;
        if (nowTowerFloor > this.todayTopFloor) {
            this.todayTopFloor = nowTowerFloor; // 更新今日最高过关层数
        }
    }

    @Transient
    public int getRewTowerFloor() {
        return rewTowerFloor;
    }

    public void setRewTowerFloor(int rewTowerFloor) {
        this.rewTowerFloor = rewTowerFloor;
    }

    @Transient
    public int getOneTowerFloor() {
        return oneTowerFloor;
    }

    public void setOneTowerFloor(int oneTowerFloor) {
        this.oneTowerFloor = oneTowerFloor;
    }

    @Transient
    public int getTowerState() {
        return towerState;
    }

    public void setTowerState(int towerState) {
        this.towerState = towerState;
    }

    @Transient
    public long getTowerCompleteTime() {
        return towerCompleteTime;
    }

    public void setTowerCompleteTime(long towerCompleteTime) {
        this.towerCompleteTime = towerCompleteTime;
    }

    @Transient
    public int getGuildPlayTimes() {
        return guildPlayTimes;
    }

    public void setGuildPlayTimes(int guildPlayTimes) {
        this.guildPlayTimes = guildPlayTimes;
    }

    @Transient
    public int getGuildTodayGain() {
        return guildTodayGain;
    }

    public void setGuildTodayGain(int guildTodayGain) {
        this.guildTodayGain = guildTodayGain;
    }

    @Transient
    public long getGuildWeekHurt() {
        return guildWeekHurt;
    }

    public void setGuildWeekHurt(long guildWeekHurt) {
        this.guildWeekHurt = guildWeekHurt;
    }

    @Transient
    public Map<Integer, PlayerMap> getSingleMapData() {
        return singleMapData;
    }

    /**
     * Like every collection setter here, stores the given reference rather than a copy. A null
     * argument makes later calls such as addPlayerMap or getSectionStar throw.
     */
    public void setSingleMapData(Map<Integer, PlayerMap> singleMapData) {
        this.singleMapData = singleMapData;
    }

    @Transient
    public Map<Integer, Byte> getSection1Data() {
        return section1Data;
    }

    public void setSection1Data(Map<Integer, Byte> section1Data) {
        this.section1Data = section1Data;
    }

    @Transient
    public Map<Integer, Byte> getSection2Data() {
        return section2Data;
    }

    public void setSection2Data(Map<Integer, Byte> section2Data) {
        this.section2Data = section2Data;
    }

    @Transient
    public Map<Integer, Byte> getSection3Data() {
        return section3Data;
    }

    public void setSection3Data(Map<Integer, Byte> section3Data) {
        this.section3Data = section3Data;
    }

    @Transient
    public Map<Integer, PlayerMap> getTeamMapData() {
        return teamMapData;
    }

    public void setTeamMapData(Map<Integer, PlayerMap> teamMapData) {
        this.teamMapData = teamMapData;
    }

    @Transient
    public Map<Integer, PlayerMap> getDailyMapData() {
        return dailyMapData;
    }

    public void setDailyMapData(Map<Integer, PlayerMap> dailyMapData) {
        this.dailyMapData = dailyMapData;
    }

    @Transient
    public Set<Integer> getGuildReward() {
        return guildReward;
    }

    public void setGuildReward(Set<Integer> guildReward) {
        this.guildReward = guildReward;
    }

    @Transient
    @JsonIgnore
    public List<PlayerMap> getPlayerMapList(byte mapType) {
        if (0 == mapType) { // 小队副本
            return new ArrayList<PlayerMap>(teamMapData.values());
        }
        if (1 == mapType) { //  个人副本
            return new ArrayList<PlayerMap>(singleMapData.values());
        }
        if (2 == mapType) { // 每日副本
            return new ArrayList<PlayerMap>(dailyMapData.values());
        }
        return null;
    }

    /**
     * Keys the record by its own getMapId, replacing any earlier record for that id. A mapType
     * other than 0, 1 or 2 drops the record without notice, and a null record throws when getMapId
     * is called.
     */
    public void addPlayerMap(PlayerMap playerBossmap, byte mapType) {
        if (0 == mapType) { // 队伍副本
            teamMapData.put(playerBossmap.getMapId(), playerBossmap);
        } else if (1 == mapType) { // 个人副本
            singleMapData.put(playerBossmap.getMapId(), playerBossmap);
        } else if (2 == mapType) { // 每日副本
            dailyMapData.put(playerBossmap.getMapId(), playerBossmap);
        }
    }

    @Transient
    @JsonIgnore
    public PlayerMap getPlayerMap(int mapId, byte mapType) {
        if (0 == mapType) { // 队伍副本
            return teamMapData.get(mapId);
        } else if (1 == mapType) { // 个人副本
            return singleMapData.get(mapId);
        } else if (2 == mapType) { // 每日副本
            return dailyMapData.get(mapId);
        }
        return null;
    }

    @Transient
    @JsonIgnore
    public void setSection1Reward(int sectionId, byte rewardNum) {
        byte rewardInfo = 0;
        if (section1Data.containsKey(sectionId)) {
            rewardInfo = section1Data.get(sectionId);
        }
        rewardInfo = (byte) (rewardInfo | rewardNum);
        section1Data.put(sectionId, rewardInfo);
    }

    @Transient
    @JsonIgnore
    public void setSection2Reward(int sectionId, byte rewardNum) {
        byte rewardInfo = 0;
        if (section2Data.containsKey(sectionId)) {
            rewardInfo = section2Data.get(sectionId);
        }
        rewardInfo = (byte) (rewardInfo | rewardNum);
        section2Data.put(sectionId, rewardInfo);
    }

    @Transient
    @JsonIgnore
    public void setSection3Reward(int sectionId, byte rewardNum) {
        byte rewardInfo = 0;
        if (section3Data.containsKey(sectionId)) {
            rewardInfo = section3Data.get(sectionId);
        }
        rewardInfo = (byte) (rewardInfo | rewardNum);
        section3Data.put(sectionId, rewardInfo);
    }

    @Transient
    @JsonIgnore
    public int getSectionStar(int sectionId, int mapType) {
        int star = 0;
        // Keys whose map id no longer resolves are gathered first and removed after the loop,
        // because removing from a HashMap while iterating its entrySet would throw
        // ConcurrentModificationException.
        List<Integer> errorKeyList = new ArrayList<>();
        for (Map.Entry<Integer, PlayerMap> entry : singleMapData.entrySet()) {
            PlayerMap playerMap = entry.getValue();
            SingleMap singleMap = ServiceManager.getManager().getMapService().getSingleMap(playerMap.getMapId());
            if (null != singleMap) {
                if (singleMap.getSection() == sectionId && singleMap.getMapType() == mapType) {
                    star += playerMap.getStar();
                }
            } else {
                errorKeyList.add(entry.getKey());
            }
        }
        // Pruning covers every unresolved record, not only those in sectionId, so calling this for
        // any section cleans the whole personal map.
        for (Integer mapId : errorKeyList) {
            System.out.println("玩家：" + playerId + " 单人副本记录出错，副本ID：" + mapId);
            singleMapData.remove(mapId);
        }
        return star;
    }

    @Transient
    public Map<Integer, Integer> getDailyResetCount() {
        return dailyResetCount;
    }

    public void setDailyResetTimes(Map<Integer, Integer> dailyResetCount) {
        this.dailyResetCount = dailyResetCount;
    }

    @Transient
    public Map<Integer, Long> getDailyResetDate() {
        return dailyResetDate;
    }

    public void setDailyResetDate(Map<Integer, Long> dailyResetDate) {
        this.dailyResetDate = dailyResetDate;
    }

    /**
     * initResetDailyMapData runs first so the count exists and has been zeroed if the last reset
     * fell on an earlier day; then the count rises by one and the time becomes now. Example: after
     * two resets yesterday, the first reset today leaves the count at 1, not 3.
     */
    public void resetDailyMap(int sectionId) {
        this.initResetDailyMapData(sectionId);
        this.dailyResetCount.put(sectionId, this.dailyResetCount.get(sectionId) + 1);
        this.dailyResetDate.put(sectionId, System.currentTimeMillis());
    }

    /**
     * Calls initResetDailyMapData so an unseen section returns 0 instead of unboxing null, and a
     * count from an earlier day reads as 0; this read also writes both maps.
     */
    public int getResetDailyMapCount(int sectionId) {
        this.initResetDailyMapData(sectionId);
        return this.dailyResetCount.get(sectionId);
    }

    /**
     * A new section gets the current time and count 0. An existing one keeps its count unless
     * DateUtil.isSameDayNew reports that the stored time and now fall on different days, in which
     * case the count goes to 0 and the time to now.
     */
    private void initResetDailyMapData(int sectionId) {
        if (this.dailyResetDate.containsKey(sectionId) == false) {
            this.dailyResetDate.put(sectionId, System.currentTimeMillis());
            this.dailyResetCount.put(sectionId, 0);
            return;
        }

        long last = this.dailyResetDate.get(sectionId);
        Date curDate = new Date();
        Date lastDate = new Date(last);
        if (DateUtil.isSameDayNew(lastDate, curDate) == false) {
            this.dailyResetDate.put(sectionId, curDate.getTime());
            this.dailyResetCount.put(sectionId, 0);
        }
    }

    @Transient
    public Set<Integer> getPassDailyMap() {
        return passDailyMap;
    }

    public void setPassDailyMap(Set<Integer> passDailyMap) {
        this.passDailyMap = passDailyMap;
    }

    @Transient
    public Set<Integer> getLandlordMapIds() {
        return landlordMapIds;
    }

    public void setLandlordMapIds(Set<Integer> landlordMapIds) {
        this.landlordMapIds = landlordMapIds;
    }

    @Transient
    public Set<Integer> getLandlordRankNo1MapIds() {
        return landlordRankNo1MapIds;
    }

    public void setLandlordRankNo1MapIds(Set<Integer> landlordRankNo1MapIds) {
        this.landlordRankNo1MapIds = landlordRankNo1MapIds;
    }

    @Transient
    public Set<Integer> getLandlordRankMapIds() {
        return landlordRankMapIds;
    }

    public void setLandlordRankMapIds(Set<Integer> landlordRankMapIds) {
        this.landlordRankMapIds = landlordRankMapIds;
    }

    @Transient
    public int getLandlordWeekOfYear() {
        return landlordWeekOfYear;
    }

    public void setLandlordWeekOfYear(int landlordWeekOfYear) {
        this.landlordWeekOfYear = landlordWeekOfYear;
    }

    @Transient
    public long getLandlordCheckTime() {
        return landlordCheckTime;
    }

    public void setLandlordCheckTime(long landlordCheckTime) {
        this.landlordCheckTime = landlordCheckTime;
    }

    /**
     * Returns 1, 0 or 2 from the rank sets' sizes against LandlordConfig's max and from how mapId
     * compares with their ids. If the first-place set is at or above max, it returns 1 when mapId
     * is at least any id in it, else 0. Otherwise a ranking set below max gives 1, and a full
     * ranking set gives 1 when mapId is at least any ranking id, else 2. With max 3 and
     * first-place ids {4, 7, 9}, mapId 5 gives 1 and mapId 2 gives 0. HashSet order does not
     * matter, since any match returns at once.
     */
    @Transient
    public int captureLand(int mapId) {
        if (getLandlordRankNo1MapIds().size() >= LandlordConfig.getInstance().getMaxLandlordNum()) {
            // 如果第一名满了
            for (int id : getLandlordRankNo1MapIds()) {
                if (mapId >= id) { // 攻击的排名在对手的排名之前
                    return 1;
                }
            }
            return 0;
        } else if (getLandlordRankMapIds().size() < LandlordConfig.getInstance().getMaxLandlordNum()) {
            // 排行榜没满
            return 1;
        } else {
            //没进第一名，排行榜满了
            for (int id : getLandlordRankMapIds()) {
                if (mapId >= id) { // 攻击的排名在对手的排名之前
                    return 1;
                }
            }
            return 2;
        }
    }

    @JsonIgnore
    @Transient
    public int getNeedRemoveMapId() {
        if (getLandlordRankNo1MapIds().size() > LandlordConfig.getInstance().getMaxLandlordNum()) {
            return getLandlordRankNo1MapIds().stream().mapToInt(Integer::valueOf).min().orElse(0);
        } else if (getLandlordRankMapIds().size() > LandlordConfig.getInstance().getMaxLandlordNum()) {
            List<Integer> differMapIds = getLandlordRankMapIds().stream().filter(id -> !getLandlordRankNo1MapIds().contains(id)).collect(Collectors.toList());
            return differMapIds.stream().mapToInt(Integer::valueOf).min().orElse(0);
        } else {
            return 0;
        }
    }

    @Transient
    public int getHeroTowerFloor() {
        return heroTowerFloor;
    }

    public void setHeroTowerFloor(int heroTowerFloor) {
        this.heroTowerFloor = heroTowerFloor;
    }

    @Transient
    public int getHeroTowerMyBuffId() {
        return heroTowerMyBuffId;
    }

    public void setHeroTowerMyBuffId(int heroTowerMyBuffId) {
        this.heroTowerMyBuffId = heroTowerMyBuffId;
    }

    @Transient
    public Map<Integer, Integer> getHeroTowerAnemyBuffIdMap() {
        return heroTowerAnemyBuffIdMap;
    }

    public void setHeroTowerAnemyBuffIdMap(Map<Integer, Integer> heroTowerAnemyBuffId) {
        this.heroTowerAnemyBuffIdMap = heroTowerAnemyBuffId;
    }

    @Transient
    public Map<Integer, Integer> getHeroTowerReward() {
        return heroTowerReward;
    }

    public void setHeroTowerReward(Map<Integer, Integer> heroTowerReward) {
        this.heroTowerReward = heroTowerReward;
    }

    @Transient
    public Map<Integer, Integer> getHeroTowerEnemy() {
        return heroTowerEnemy;
    }

    public void setHeroTowerEnemy(Map<Integer, Integer> heroTowerEnemy) {
        this.heroTowerEnemy = heroTowerEnemy;
    }

    @Transient
    public int getHeroTowerHp() {
        return heroTowerHp;
    }

    public void setHeroTowerHp(int heroTowerHp) {
        this.heroTowerHp = heroTowerHp;
    }

    @Transient
    public int getHeroTowerPower() {
        return heroTowerPower;
    }

    public void setHeroTowerPower(int heroTowerPower) {
        this.heroTowerPower = heroTowerPower;
    }

    @Transient
    public Map<Integer, Integer> getHeroTowerFreshCnt() {
        return heroTowerFreshCnt;
    }

    public void setHeroTowerFreshCnt(Map<Integer, Integer> heroTowerFreshCnt) {
        this.heroTowerFreshCnt = heroTowerFreshCnt;
    }

    @Transient
    public List<Integer> getHeroTowerFloorHp() {
        return heroTowerFloorHp;
    }

    public void setHeroTowerFloorHp(List<Integer> heroTowerFloorHp) {
        this.heroTowerFloorHp = heroTowerFloorHp;
    }

    @Transient
    public List<Integer> getHeroTowerFloorPower() {
        return heroTowerFloorPower;
    }

    public void setHeroTowerFloorPower(List<Integer> heroTowerFloorPower) {
        this.heroTowerFloorPower = heroTowerFloorPower;
    }

    /**
     * Returns the live set, so adding an enemy id through it updates this object directly; the
     * class itself never clears it.
     */
    @Transient
    public Set<Integer> getHeroTowerTodayEnemy() {
        return heroTowerTodayEnemy;
    }

    public void setHeroTowerTodayEnemy(Set<Integer> heroTowerTodayEnemy) {
        this.heroTowerTodayEnemy = heroTowerTodayEnemy;
    }
}
