/*
 * Battle reward configuration row looked up in the cache by rewardId together with type. It
 * carries a reward string for each sex and two integer rates from separate columns. The class only
 * stores these values and never reads the rates itself.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 战斗奖励
 */
@Entity
@Table(name = "tab_battle_reward")
@BeanInfo(loadtype = 0)
public class BattleReward extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * rewardId与type共同组成缓存键
     */
    private int rewardId;

    /**
     * 类型
     */
    private int type;

    private String rewardBoy;

    private String rewardGirl;

    private int rate;

    private int rate1;

    @Basic
    @CacheKey
    @Column(name = "reward_id", precision = 10)
    public int getRewardId() {
        return rewardId;
    }

    public void setRewardId(int rewardId) {
        this.rewardId = rewardId;
    }

    @Basic
    @CacheKey
    @Column(name = "type", precision = 10)
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Basic
    @Column(name = "reward_boy")
    public String getRewardBoy() {
        return rewardBoy;
    }

    public void setRewardBoy(String rewardBoy) {
        this.rewardBoy = rewardBoy;
    }

    @Basic
    @Column(name = "reward_girl")
    public String getRewardGirl() {
        return rewardGirl;
    }

    public void setRewardGirl(String rewardGirl) {
        this.rewardGirl = rewardGirl;
    }

    @Basic
    @Column(name = "rate")
    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    /**
     * rate1 is read from column rate_1, separate from rate.
     */
    @Basic
    @Column(name = "rate_1")
    public int getRate1() {
        return rate1;
    }

    /**
     * The parameter is named rate, but it is stored in rate1.
     */
    public void setRate1(int rate) {
        this.rate1 = rate;
    }

}
