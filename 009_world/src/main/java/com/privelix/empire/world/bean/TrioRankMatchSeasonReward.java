/*
 * Holds one season reward row: the rank text, two reward strings read from columns reward and
 * reward2, and the rank range parsed from the text. setRank fills startRank and endRank, and
 * inRank tests a player's rank against them.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 三人排位赛季奖励配置
 */
@Entity
@Table(name = "tab_trio_rank_season_reward")
@BeanInfo(loadtype = 0)
public class TrioRankMatchSeasonReward extends BaseBean {

    private static final long serialVersionUID = 1L;
    private String rank;
    private String rewardBoy;
    private String rewardGirl;
    
    private int startRank;
    private int endRank;

    @Column(name = "rank")
    public String getRank() {
        return rank;
    }

    @Column(name = "reward")
    public String getRewardBoy() {
        return rewardBoy;
    }
    
    @Column(name = "reward2")
    public String getRewardGirl() {
        return rewardGirl;
    }

    /**
     * Keeps the raw text, and when it begins with '[' strips the brackets and parses the two
     * comma-separated numbers, so "[4,10]" gives startRank 4 and endRank 10. The text must be
     * non-null, hold at least two items and have no spaces around the numbers, or parsing throws.
     * Text without '[' leaves both bounds at 0.
     */
    public void setRank(String rank) {
        this.rank = rank;
        
        if(rank.startsWith("[")){
            rank = rank.replace("[", "").replace("]", "");
            String[] rankData = rank.split(",");
            this.startRank = Integer.parseInt(rankData[0]);
            this.endRank = Integer.parseInt(rankData[1]);
        }
    }

    public void setRewardBoy(String rewardBoy) {
        this.rewardBoy = rewardBoy;
    }

    public void setRewardGirl(String rewardGirl) {
        this.rewardGirl = rewardGirl;
    }


    /**
     * 排行是否在此排行内
     * @param pRank 当前排名
     */
    @Transient
    public boolean inRank(int pRank){
        
        // With [4,10], ranks 3 and 11 fail and rank 7 passes. With [51,0], every rank from 51 up
        // passes. With both bounds at 0, any rank of 0 or more passes.
        if(this.startRank > pRank){
            return false;
        }

        // 结束排名不大于0时不设上限
        if(this.endRank < pRank && this.endRank > 0){
            return false;
        }
        
        return true;
    }
    
}
