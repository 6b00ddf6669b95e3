/*
 * Holds one guild boss reward tier: a cumulative hurt threshold and a reward string. getRewardList
 * parses that string through ServiceUtils.parseParam once and keeps the result.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.common.util.ServiceUtils.ParamInfo;

import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 公会boss伤害奖励
 *
 */
@Entity
@Table(name = "tab_guild_boss_hurt_reward")
@BeanInfo(loadtype = 0)
public class GuildBossHurtReward extends BaseBean {

    private static final long serialVersionUID = 1L;

    /** 累计伤害 */
    private int hurt;
    /** 领取奖励 */
    private String reward;
    /** 奖励列表 */
    private List<ParamInfo> rewardList;

    @Basic
    @Column(name = "hurt")
    public int getHurt() {
        return hurt;
    }

    public void setHurt(int hurt) {
        this.hurt = hurt;
    }

    @Basic
    @Column(name = "reward")
    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    /**
     * Parses on the first call only and returns the same list afterwards, so callers that modify
     * the returned list change what later calls see.
     */
    @Transient
    public List<ParamInfo> getRewardList() {
        if (null == rewardList) {
            rewardList = ServiceUtils.parseParam(reward);
        }
        return rewardList;
    }
    
}
