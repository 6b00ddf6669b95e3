/*
 * Declares the 3v3 ranked match contract that world-server code calls: opening checks and setup,
 * per-player score and record changes, settlement of local or cross-server battle results,
 * rankings and worship data, a per-player store, punishment state and config reload. Every method
 * is abstract, so what each one pushes to the client or saves is decided by the implementing
 * class. Per-player calls take either a WorldPlayer or a plain player id.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.protocol.data.battle.CrossGameOver;
import com.privelix.empire.protocol.data.battle.GameOver;
import com.privelix.empire.world.bean.TrioRankMatchConfig;
import com.privelix.empire.world.bean.TrioRankMatchInfo;
import com.privelix.empire.world.bean.TrioRankWorshipInfo;
import com.privelix.empire.world.bean.WorshipLog;
import com.privelix.empire.world.player.WorldPlayer;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * 3v3排位赛相关接口
 *
 */
public interface ITrioRankMatchService {

    /**
     * 判断当前是否处于开放时间
     * @return true:开放中 false:未开放
     */
    boolean isInActivity();

    /**
     * The only setup method here that declares a checked exception, so each caller must catch or
     * rethrow IOException.
     */
    void initActivity() throws IOException;

    /**
     * 推送3v3排位赛信息
     * @param player 推送目标玩家
     */
    void pushMatchInfo(WorldPlayer player);

    /**
     * 推送自己的排位赛成绩信息,用来更新界面
     * @param player：要推送的玩家
     */
    void pushPlayerRecordInfo(WorldPlayer player);

    /**
     * 改变玩家的分数,注意:不会推送消息给客户端,分数变化包含在pushPlayerRecordInfo方法中
     * @param player：目标玩家
     * @param value：改变值,负值代表扣除
     */
    void changeMatchScore(WorldPlayer player, int value);

    /**
     * 取出玩家的3V3排位赛信息
     * @param player：目标玩家
     * @return :玩家的3V3排位赛信息
     */
    TrioRankMatchInfo getPlayerTrioRankMatchInfo(WorldPlayer player);

    /**
     * 根据PlayerId取出某位玩家的排位赛信息
     * @param playerId 玩家id
     * @return ：该玩家的排位信息
     */
    TrioRankMatchInfo getPlayerTrioRankMatchInfo(int playerId);

    /**
     * Takes a byte type code plus varargs values; a call with no values hands the implementation
     * an empty array, not null.
     */
    void addRecordByType(WorldPlayer player, byte type, int... value);

    /**
     * 取出比武战力配置
     */
    List<TrioRankMatchConfig> getTrioRankMatchConfig();

    /**
     * 3v3战术竞技更新
     * @param worldPlayer
     * @param gameOver 为本地战斗结果结算
     * @param crossGameOver 为跨服战斗结果结算
     * @param type 1为三狼之巅,0为擂台战
     */
    void updateGameOverInfo(WorldPlayer worldPlayer, GameOver gameOver,
                            CrossGameOver crossGameOver, int type);

    /**
     * 推送排行榜信息
     * @param worldPlayer
     */
    void pushMatchRankInfo(WorldPlayer worldPlayer);

    /**
     * 因为每日定时器时间不定,所以需要做个每次登陆第一次进入时添加一个点赞次数与膜拜奖励
     */
    void updatePlayerMatchRankInfo(WorldPlayer worldPlayer);

    /**
     * 取玩家点赞后的属性加成
     * @return Map<Integer, Integer>
     */
    Map<Integer, Integer> getTrioRankMatchLevelAddProperty(WorldPlayer player);

    void sendSeasonReward();

    /**
     * Fetches worship data by id alone, so it needs no WorldPlayer object.
     */
    TrioRankWorshipInfo getRankWorshipInfo(int playerId);
    String getJsonRankMatchInfo(WorldPlayer worldPlayer);

    void refreshTrioRankMatchStore(WorldPlayer worldPlayer, TrioRankMatchInfo matchInfo);
    void pushTrioRankMatchStore(WorldPlayer worldPlayer);
    void incrObtainNum(WorldPlayer worldPlayer, int itemId);

    /**
     * 取对应战斗力配置信息
     * @param matchLevel 战力
     * @return 配置
     */
    TrioRankMatchConfig getTrioRankMatchConfigByLevel(int matchLevel);


    /**
     * Reads from a TrioRankMatchInfo the caller already holds, such as one from either
     * getPlayerTrioRankMatchInfo overload, and takes the same byte type code as addRecordByType.
     */
    int getRecordByType(TrioRankMatchInfo matchInfo, byte type);

    List<WorshipLog> getWorshipLog();

    void addLog(String type, String str);

    /**
     * Overloaded with updateRankWorshipInfo(int, WorldPlayer): this form takes a ready
     * TrioRankWorshipInfo, the other only the player.
     */
    void updateRankWorshipInfo(int playerId, TrioRankWorshipInfo rankWorshipInfo);

    void reloadConfig();

    void updateCacheInfo(WorldPlayer player);

    /**
     * Takes the new absolute score, unlike changeMatchScore, whose value is a signed change.
     */
    void setScore(WorldPlayer worldPlayer, int newScore);

    void calcScore(WorldPlayer worldPlayer, int lvGap, boolean gameOver);

    /**
     * Returns a boxed Integer, so unboxing a null result into an int throws NullPointerException.
     */
    Integer getCurrentSeason();

    String getRankKey(int i);

    void pwPunish(WorldPlayer worldPlayer, boolean flag, boolean b);

    void refreshPunish(WorldPlayer player);

    int getPunishTime(WorldPlayer player);

    void updateRankWorshipInfo(int playerId, WorldPlayer worldPlayer);

    void pushStatueInfo(WorldPlayer player);

    /**
     * Returns an Integer-to-Integer attribute map like getTrioRankMatchLevelAddProperty, but the
     * player is passed as a WorldPlayer here as well.
     */
    Map<Integer, Integer> getMatchLevelAttribute(WorldPlayer player);

    int getPwNumMode4CurrentSeason();

    void refreshBattleCount(WorldPlayer player);
}
