/*
 * Holds one player's marked-task state: the PlayerMarkTask list, whether the mark reward was
 * bought, and the current activity id.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "game_player_marktask_info")
@BeanInfo(synctime=30)
public class PlayerMarkTaskInfo extends BaseExtBean {
    private static final long serialVersionUID = 1L;
    // 玩家编号
    private int playerId;
    /**
     * Starts as an empty list, so a new record can be appended without a null check. The getter
     * returns this live list, and the setter swaps in the caller's list.
     */
    private List<PlayerMarkTask> playerTaskList = new ArrayList<PlayerMarkTask>();
    private boolean openMarkReward = false;//是否购买了标记奖励
    private int activityId;// 当前活动ID
    
    @Basic
    @CacheKey(playerid = true)
    @Column(name = "player_id", precision = 10)
    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }
    @Transient
    public List<PlayerMarkTask> getPlayerTaskList() {
        return playerTaskList;
    }

    public void setPlayerTaskList(List<PlayerMarkTask> playerTaskList) {
        this.playerTaskList = playerTaskList;
    }
    @Transient
    public boolean getOpenMarkReward() {
        return openMarkReward;
    }

    public void setOpenMarkReward(boolean openMarkReward) {
        this.openMarkReward = openMarkReward;
    }
    @Transient
    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }
}
