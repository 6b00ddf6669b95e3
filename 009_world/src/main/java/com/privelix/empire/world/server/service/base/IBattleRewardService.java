package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.BattleReward;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;

import java.util.List;

/**
 * 战场奖励服务接口
 */
public interface IBattleRewardService {

    /**
     * 取得随机奖励
     * @param level 奖励等级
     * @param activityRate 活动加成
     * @param battleRewardType 奖励类型
     * @return 随机的奖励
     */
    RewardInfo getRandomReward(int level, int activityRate, byte battleRewardType);
    
    /**
     * 所有掉落奖励
     */
    List<BattleReward> getAllBattleRewards();

    /**
     * 公会boss奖励
     * @param level
     * @param dropnum
     * @param bossId 怪站配置ID
     */
    List<ServiceUtils.ParamInfo> getGuildBossRewards(int level, int dropnum, int bossId);
}
