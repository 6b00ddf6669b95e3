/*
 * Configuration row that pairs a rank-range string with reward strings for two sexes.
 * getRewardList picks a reward by sex. getParamInfo parses the rank text with
 * ServiceUtils.parseParam and returns its first entry.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.util.ServiceUtils;

import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 活动的排名机制
 */
@Entity
@Table(name = "tab_activity_reward")
@BeanInfo(loadtype = 0)
public class ActivityReward extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * 排名区间
     */
    private String rank;

    private String rewardBoy;
    private String rewardGirl;

    @Basic
    @Column(name = "rank")
    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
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

    @Transient
    public String getRewardList(int sex) {
        // Only 0 selects rewardBoy; any other value, such as 1 or 2, selects rewardGirl.
        if (sex == 0)
            return rewardBoy;
        else
            return rewardGirl;
    }

    @Transient
    public ServiceUtils.ParamInfo getParamInfo() {
        // The rank text is parsed again on every call; the result is not cached.
        List<ServiceUtils.ParamInfo> list = ServiceUtils.parseParam(rank);
        // If the rank text yields no entries, a new default ParamInfo is returned instead of
        // failing. When several entries parse, only the first is used.
        if (list.isEmpty()) {
            return new ServiceUtils.ParamInfo();
        }
        return list.get(0);
    }

}
