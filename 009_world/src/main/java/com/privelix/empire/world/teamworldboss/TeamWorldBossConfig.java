/*
 * Parses the team world boss settings from a JSON string supplied by the operation parameter
 * service and keeps them in one lazily built shared instance. Start and end are HH:mm strings. The
 * time methods turn them into millisecond offsets from midnight and add them to today's base from
 * DateUtil.getMorning, so every result refers to the current day. The other fields hold daily free
 * challenges, the reward item id, the per-level HP percent, the round limit, and three stage
 * values chosen by getStage.
 */
package com.privelix.empire.world.teamworldboss;

import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.Date;

import net.sf.json.JSONObject;

/**
 * 组队世界Boss配置
 */
public class TeamWorldBossConfig {

    /**
     * 开启时间
     */
    private String startTime;

    /**
     * 结束时间
     */
    private String endTime;

    private int stage1;
    private int stage2;
    private int stage3;

    /**
     * 每日免费挑战次数
     */
    private int freeNum;

    /**
     * 奖励道具id
     */
    private int rewardItemId;

    /**
     * 每级boss增加百分比血量
     */
    private int hpRatio;

    /**
     * 最大回合数
     */
    private int maxRound;

    private static TeamWorldBossConfig instance = null;

    /**
     * Builds the instance on first call under a class lock. If no config string exists, init
     * leaves instance null, this returns null, and every later call tries init again.
     */
    public static TeamWorldBossConfig getInstance() {
        if (instance == null) {
            synchronized (TeamWorldBossConfig.class) {
                if (instance == null) {
                    init();
                }
            }
        }

        return instance;
    }

    /**
     * The shared instance is replaced only after all nine fields are read, so a parse that throws
     * leaves any earlier instance in place, and a missing config string does not clear it either.
     * Calling this directly reloads the settings.
     */
    public static void init() {
        TeamWorldBossConfig config = new TeamWorldBossConfig();
        String configStr = ServiceManager.getManager().getOperationParamService().getTeamWorldBossConfig();
        if (configStr == null) { // not configured: the team world boss stays closed
            return;
        }
        JSONObject json = JSONObject.fromObject(configStr);
        config.setStartTime(json.getString("startTime"));
        config.setEndTime(json.getString("endTime"));
        config.setStage1(json.getInt("stage1"));
        config.setStage2(json.getInt("stage2"));
        config.setStage3(json.getInt("stage3"));
        config.setFreeNum(json.getInt("freeNum"));
        config.setRewardItemId(json.getInt("rewardItemId"));
        config.setHpRatio(json.getInt("hpRatio"));
        config.setMaxRound(json.getInt("maxRound"));
        instance = config;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getStage1() {
        return stage1;
    }

    public void setStage1(int stage1) {
        this.stage1 = stage1;
    }

    public int getStage2() {
        return stage2;
    }

    public void setStage2(int stage2) {
        this.stage2 = stage2;
    }

    public int getStage3() {
        return stage3;
    }

    public void setStage3(int stage3) {
        this.stage3 = stage3;
    }

    public int getRewardItemId() {
        return rewardItemId;
    }

    public void setRewardItemId(int rewardItemId) {
        this.rewardItemId = rewardItemId;
    }

    public int getHpRatio() {
        return hpRatio;
    }

    public void setHpRatio(int hpRatio) {
        this.hpRatio = hpRatio;
    }

    /**
     * Returns seconds from now until today's start time. The parsed HH:mm start minus parsed 00:00
     * gives the offset from midnight, which is added to today's base from DateUtil.getMorning;
     * start 20:00 at 19:30 gives 1800. Once the start has passed it returns -1 rather than 0.
     */
    public int getLeaveOpenTime() {
        Date data0 = DateUtil.parse("00:00", "HH:mm");
        Date data1 = DateUtil.parse(startTime, "HH:mm");
        long openTime = data1.getTime() - data0.getTime();
        int second = (int) ((openTime - System.currentTimeMillis() + DateUtil.getMorning(new Date()).getTime()) / 1000);
        return second < 0 ? -1 : second;
    }

    public int getFreeNum() {
        return freeNum;
    }

    public void setFreeNum(int freeNum) {
        this.freeNum = freeNum;
    }

    public int getMaxRound() {
        return maxRound;
    }

    public void setMaxRound(int maxRound) {
        this.maxRound = maxRound;
    }

    /**
     * Today's start as epoch ms, built the same way; the local startTime shadows the field, which
     * is why the field is read through this.startTime.
     */
    public long getOpenTime() {
        Date data0 = DateUtil.parse("00:00", "HH:mm");
        Date data1 = DateUtil.parse(this.startTime, "HH:mm");
        long startTime = data1.getTime() - data0.getTime();
        return DateUtil.getMorning(new Date()).getTime() + startTime;
    }

    /**
     * Today's end as epoch ms, which the room uses as its close time; an end earlier than the
     * start is not moved to the next day.
     */
    public long getOverTime() {
        Date data0 = DateUtil.parse("00:00", "HH:mm");
        Date data1 = DateUtil.parse(endTime, "HH:mm");
        long overTime = data1.getTime() - data0.getTime();
        return DateUtil.getMorning(new Date()).getTime() + overTime;
    }

    /**
     * 1 picks stage1, 2 picks stage2, and any other value, including 0 or a negative, falls
     * through to stage3.
     */
    public int getStage(int requstSort) {
        if (requstSort == 1) {
            return stage1;
        }
        if (requstSort == 2) {
            return stage2;
        }
        return stage3;
    }
}
