/*
 * Describes one guild-battle ranking reward row: a ranking type, a rank range string and a reward
 * string. setRank stores the raw range and also parses it into staRank and endRank. inRank then
 * uses those two bounds to test whether a given rank falls inside the range.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 公会战排名奖励
 *
 */
@Entity
@Table(name = "tab_ghbattle_reward")
@BeanInfo(loadtype = 0)
public class GuildBattleReward extends BaseBean {

    private static final long serialVersionUID = 1L;

    /** 排名类型 */
    private int type;
    /** 排名范围，格式为[始,末] */
    private String rank;
    /** 邮件奖励 */
    private String reward;

    /** 排名始 */
    private int staRank;
    /** 排名末 */
    private int endRank;

    @Basic
    @Column(name = "type", length = 30)
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Basic
    @Column(name = "rank", length = 30)
    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
        // Only a value starting with "[" is parsed: the brackets are stripped and the two
        // comma-separated parts become the bounds, so "[4,10]" gives staRank 4 and endRank 10. Any
        // other value leaves both bounds unchanged.
        if (rank.startsWith("[")) {
            rank = rank.replace("[", "");
            rank = rank.replace("]", "");
            String[] rankData = rank.split(",");
            staRank = Integer.parseInt(rankData[0]);
            endRank = Integer.parseInt(rankData[1]);
        }
    }

    @Basic
    @Column(name = "rank_reward", length = 500)
    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    /** 排名末不大于0时不限上界 */
    @Transient
    public boolean inRank(int pRank) {
        // Both ends are inclusive: with bounds 4 and 10, ranks 4 and 10 pass while 3 and 11 fail.
        // With endRank 0, rank 11 passes.
        if (staRank > pRank) {
            return false;
        } else if (endRank < pRank && endRank > 0) {
            return false;
        }
        return true;
    }

    @Transient
    public int getStaRank() {
        return staRank;
    }

    public void setStaRank(int staRank) {
        this.staRank = staRank;
    }

    @Transient
    public int getEndRank() {
        return endRank;
    }

    public void setEndRank(int endRank) {
        this.endRank = endRank;
    }

}
