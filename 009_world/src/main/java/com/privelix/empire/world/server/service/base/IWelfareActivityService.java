package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.ActivitiesLogInfo;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.PlayerWelfareInfo;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.Map;

/**
 * 福利活动基础业务类
 */
public interface IWelfareActivityService {

    /**
     * 初始化所有基础类型数据
     */
    void initBaseData();

    /**
     * 玩家登陆
     * @param worldPlayer
     */
    void playerLogin(WorldPlayer worldPlayer);

    /**
     * 获取许愿开启等级(初始化所有静态数据后调用)
     */
    int getWishingWellOpenLevel();

    /**
     * 推送许愿池信息
     * @param worldPlayer
     */
    void pushWishingWellInfo(WorldPlayer worldPlayer);

    /**
     * 玩家许愿(<机缘si吧>)
     * @param worldPlayer
     */
    void wish(WorldPlayer worldPlayer);

    /**
     * 检查福利活动中的许愿池活动(此活动只在活动期间出现)
     * @param worldPlayer
     */
    boolean checkWishingWell(WorldPlayer worldPlayer, int leveReason, boolean isPush);

    /**
     * 检查条件存不存在
     * @return
     */
    boolean isWishingWellExists();

    /**
     * 保存玩家的活动记录
     * @param worldPlayer
     */
    void savePlayerActivityInfo(WorldPlayer worldPlayer);

    /**
     * 判断活动是否是福利活动
     * @param activityId
     * @return
     */
    boolean isWelfareActivity(int activityId);

    /**
     * 对于可配置的活动，可以直接恢复记录到内存
     * @param playerId
     * @param activitiesLog
     */
    void recoverPlayerAcvitityInfo(int playerId, ActivitiesLogInfo activitiesLog);

    /**
     * 获取玩家福利活动信息（方式点赞）
     * @param playerId
     * @return
     */
    PlayerWelfareInfo getPlayerWelfareInfo(int playerId);

    /**
     * 判断活动是否可以添加
     * @param addActivity
     * @return
     */
    boolean canAddWelfareActivity(ActivityInfo addActivity);

    /**
     * 判断活动是否可以删除
     * @param removeActivity
     * @return
     */
    boolean canRemoveWelfareActivity(ActivityInfo removeActivity);

    /**
     * Recomputes the fighting power ranking that worshipFighting and getWorshipMap read.
     */
    void calcFightingRank();

    /**
     * Worships the player at the given rank position.
     */
    void worshipFighting(WorldPlayer worldPlayer, int posId);

    /**
     * Returns the worship data for the fighting rank.
     */
    Map<Integer, Integer> getWorshipMap();
}
