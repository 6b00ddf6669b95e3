/*
 * Forbidden-zone contract. Dice rolls move a player along chapter cell configs, reward boxes are
 * added, unlocked on a timer and opened, and dice refill over time. Time-dependent methods, such
 * as the dice refill, box countdown, box unlock, box status and red-dot checks, take the current
 * time as a Date parameter. Login and logout hooks take the WorldPlayer at session boundaries.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.protocol.data.zone.GetZoneInfoOk;
import com.privelix.empire.world.bean.PlayerZone;
import com.privelix.empire.world.bean.VipRestriction;
import com.privelix.empire.world.bean.ZoneCellConfig;
import com.privelix.empire.world.bean.ZoneChapterConfig;
import com.privelix.empire.world.forbiddenzone.ZoneBox;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.Date;
import java.util.List;

/**
 * @description 禁地服业务逻辑编写
 */
public interface IForbiddenZoneService {

    //获取禁地开放等级
    int getOpenLevel();

    //获取章节开放等级
    int getChapterOpenLevel(int chapterId);

    /**
     * 掷骰子
     * @param worldPlayer
     * @param num
     */
    void rollsDice(WorldPlayer worldPlayer, int num);

    void addDiceUseTimes(WorldPlayer worldPlayer, int num);

    PlayerZone getPlayerZone(WorldPlayer worldPlayer);

    void reloadConfig();

    void playerLogout(WorldPlayer worldPlayer);

    void refreshDice(WorldPlayer worldPlayer, PlayerZone playerZone);

    /**
     * 高级骰子获取点数
     * @return
     */
    int rollDice0();

    /**
     * 根据VIP等级获取骰子数量上限
     * @param vipLevel
     * @return
     */
    int getDiceNumLimitByVipLevel(byte vipLevel);

    /**
     * 返回当前VIP等级，禁地骰子拓展的购买限制
     * @param vipLevel
     * @return
     */
    VipRestriction getDiceBuyTimesVipRestriction(int vipLevel);

    /**
     * 根据章节id获取该章节格子配置
     * @param chapterId
     * @return
     */
    List<ZoneCellConfig> getZoneCellConfigsByChapterId(int chapterId);

    ZoneChapterConfig getZoneChapterByChapterId(int chapterId);

    void checkAndUpdateNextFreeDiceDate(WorldPlayer worldPlayer, PlayerZone playerZone, Date date);

    /**
     * 更新(获取)骰子恢复倒数
     * @param playerZone
     * @param currDate
     * @return
     */
    int getNextResumeDiceCountdown(PlayerZone playerZone, Date currDate);

    /**
     * 获取终点
     * @param diceNum
     * @return
     */
    int calcNewIndex(WorldPlayer worldPlayer, PlayerZone playerZone, ZoneCellConfig currCell, List<String> endPoint, int diceNum);

    /**
     * Returns a second count for a reward level, the same kind of level that addRewardBox takes.
     */
    int getBoxUnlockNeedSecond(int rewardLevel);

    /**
     * Returns a byte, which matches the byte boxIndex taken by enableUnlockBox and openBox.
     */
    byte addRewardBox(PlayerZone playerZone, int rewardLevel);

    /**
     * Returns an int countdown measured against the passed currDate.
     */
    int getBoxCountdown(PlayerZone playerZone, Date currDate);

    void enableUnlockBox(PlayerZone playerZone, byte boxIndex, Date currDate);

    /**
     * 开宝箱
     * @return 返回一个随机成就值
     */
    String openBox(WorldPlayer worldPlayer, PlayerZone playerZone, byte boxIndex);

    int getOpenBoxCostDiamond(ZoneBox box);

    void updatePlayerZone(PlayerZone playerZone);

    /**
     * Returns the box status as a byte, evaluated at the passed Date.
     */
    byte getBoxStatus(ZoneBox box, Date date);

    /**
     * Builds a GetZoneInfoOk protocol reply for one chapter id from the player's PlayerZone.
     */
    GetZoneInfoOk buildZoneInfo(WorldPlayer worldPlayer, PlayerZone playerZone, int chapterId);

    void finishSingleMap(WorldPlayer worldPlayer, int mapId);

    /**
     * Boolean check keyed by map id, the same id that finishSingleMap takes.
     */
    boolean isPlayerInChallenge(WorldPlayer worldPlayer, int mapId);

    void playerLogin(WorldPlayer worldPlayer);

    int getDiceNum(WorldPlayer worldPlayer);

    void checkAndUpdateRedDotStatus(WorldPlayer worldPlayer, Date date);
}
