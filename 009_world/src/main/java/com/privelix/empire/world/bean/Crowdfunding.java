/*
 * Maps one tab_crowdfunding row, holding a join restriction, a target, a price and two reward
 * strings. The reward strings are turned into reward lists for a given sex through
 * ServiceUtils.getRewardInfo.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * @description: 全名众筹配置
 *
 */
@Entity
@Table(name = "tab_crowdfunding")
@BeanInfo(loadtype = 0)
public class Crowdfunding extends BaseBean {


    private static final long serialVersionUID = 1L;

    private byte joinLimit;
    private String joinReward;
    private String randomReward;
    private int target;
    private String price;

    // 众筹运行个数缓存key
    public static String CROWD_FUNDING_RUNNING_COUNT = "CROWD_FUNDING_RUNNING_COUNT";

    /**
     * The field joinLimit is read from the column join_type.
     */
    @Column(name = "join_type")
    public byte getJoinLimit() {
        return joinLimit;
    }

    public void setJoinLimit(byte joinLimit) {
        this.joinLimit = joinLimit;
    }

    @Column(name = "join_reward")
    public String getJoinReward() {
        return joinReward;
    }

    public void setJoinReward(String joinReward) {
        this.joinReward = joinReward;
    }

    @Column(name = "random_reward")
    public String getRandomReward() {
        return randomReward;
    }

    public void setRandomReward(String randomReward) {
        this.randomReward = randomReward;
    }

    @Column(name = "target")
    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    @Column(name = "price")
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Each call parses the stored string again with nothing cached; the sex byte is passed
     * straight to ServiceUtils.getRewardInfo with the raw string.
     */
    @Transient
    public List<RewardInfo> getJoinRewardBySex(byte sex) {
        return ServiceUtils.getRewardInfo(joinReward, sex);
    }

    @Transient
    public List<RewardInfo> getRandomRewardBySex(byte sex) {
        return ServiceUtils.getRewardInfo(randomReward, sex);
    }
}
