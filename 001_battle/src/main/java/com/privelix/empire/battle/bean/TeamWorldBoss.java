/*
 * Tracks the live state of one team world boss: HP, attack, level, round limit, end time, home
 * server and its killers. Setting the current HP is the only accessor with a side effect. It
 * throttles HP broadcasts to at most one per second and sends them through the battle skeleton in
 * one reused CrossSynTeamWorldBossHP payload. serverId is copied into that payload at send time,
 * so it needs its value before HP updates begin.
 */
package com.privelix.empire.battle.bean;

import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.teamworldboss.CrossSynTeamWorldBossHP;

import java.util.ArrayList;
import java.util.List;

/**
 * 组队塔防 boss 数据
 */
public class TeamWorldBoss {

    /**
     * 地图id
     */
    private int mapId;

    /**
     * boss最大的生命值
     */
    private long bossMaxHP;

    /**
     * boss目前的生命值
     */
    private long bossNowHP;

    /**
     * boss的攻击力
     */
    private int bossATK;

    /**
     * boss的等级
     */
    private int bossLevel;

    /**
     * boss结束的回合
     */
    private int level;

    /**
     * boss结束的时间
     */
    private long overTime;

    /**
     * 最后同步的时间
     */
    private long lastSynTime;

    /**
     * 创建的时间
     */
    private long createTime;

    /**
     * boss能进行的最大回合
     */
    private int maxRound;

    /**
     * boss所在服务器
     */
    private int serverId;

    /**
     * 击杀boss玩家id
     */
    private List<Integer> killerId;

    /**
     * 击杀boss玩家的名字
     */
    private List<String> killerName;

    /**
     * 击杀boss玩家的服务器id
     */
    private List<String> killerServerId;

    /**
     * Created once per boss and overwritten on every send rather than rebuilt.
     */
    private CrossSynTeamWorldBossHP synData;

    /**
     * The killer lists start empty, not null, so callers can add to them directly. createTime is
     * stamped with the current wall-clock milliseconds.
     */
    public TeamWorldBoss(int mapId) {
        this.killerId = new ArrayList<>();
        this.killerName = new ArrayList<>();
        this.killerServerId = new ArrayList<>();
        this.mapId = mapId;
        this.synData = new CrossSynTeamWorldBossHP();
        this.createTime = System.currentTimeMillis();
    }

    public int getMapId() {
        return mapId;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    public long getBossMaxHP() {
        return bossMaxHP;
    }

    public void setBossMaxHP(long bossMaxHP) {
        this.bossMaxHP = bossMaxHP;
    }

    public long getBossNowHP() {
        return bossNowHP;
    }

    /**
     * Always stores the value, but broadcasts only when it is non-zero and more than 1000 ms have
     * passed since lastSynTime. lastSynTime starts at 0, so the first non-zero update sends at
     * once. With a send at t, an update at t+500 is skipped and one at t+1200 goes out. A value of
     * 0 is stored but never broadcast from here.
     */
    public void setBossNowHP(long bossNowHP) {
        this.bossNowHP = bossNowHP;
        if (bossNowHP != 0 && System.currentTimeMillis() - lastSynTime > 1000) {
            lastSynTime = System.currentTimeMillis();
            synData.setServerId(serverId);
            synData.setBossNowHP(bossNowHP);
            // The target list is the single string "-1", whereas WorldBoss targets its own
            // serverId.
            ServiceManager.getManager().getBattleSkeleton().sendToServers(new String[] { "-1" }, synData);
        }
    }

    public int getBossATK() {
        return bossATK;
    }

    public void setBossATK(int bossATK) {
        this.bossATK = bossATK;
    }

    public int getBossLevel() {
        return bossLevel;
    }

    public void setBossLevel(int bossLevel) {
        this.bossLevel = bossLevel;
    }

    public long getOverTime() {
        return overTime;
    }

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    public long getLastSynTime() {
        return lastSynTime;
    }

    /**
     * Moves the throttle window: setting 0 lets the next non-zero HP update send at once.
     */
    public void setLastSynTime(long lastSynTime) {
        this.lastSynTime = lastSynTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the live list, so additions made through it change this boss's state.
     */
    public List<Integer> getKillerId() {
        return killerId;
    }

    public void setKillerId(List<Integer> killerId) {
        this.killerId = killerId;
    }

    public List<String> getKillerName() {
        return killerName;
    }

    public void setKillerName(List<String> killerName) {
        this.killerName = killerName;
    }

    public List<String> getKillerServerId() {
        return killerServerId;
    }

    public void setKillerServerId(List<String> killerServerId) {
        this.killerServerId = killerServerId;
    }

    public int getMaxRound() {
        return maxRound;
    }

    public void setMaxRound(int maxRound) {
        this.maxRound = maxRound;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
