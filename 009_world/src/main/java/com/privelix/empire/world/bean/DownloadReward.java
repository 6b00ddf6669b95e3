/*
 * Maps one download reward row: a player level that serves as the cache key, and the reward list
 * kept as text of up to 255 characters.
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
 * 下载有礼
 * 
 */
@Entity
@Table(name = "tab_download_reward")
@BeanInfo(loadtype = 0)
public class DownloadReward extends BaseBean {

	private static final long serialVersionUID = 1L;
	
	/**
	 * 玩家等级
	 */
	private int playerLv;
	
    /**
     * 物品列表
     */
    private String reward;

    /**
     * Marked as the cache key, so the level identifies the row; the column name keeps the
     * camel-case spelling playerLv.
     */
    @Basic
    @CacheKey
    @Column(name = "playerLv", precision = 10)
	public int getPlayerLv() {
		return playerLv;
	}

	public void setPlayerLv(int playerLv) {
		this.playerLv = playerLv;
	}

	@Basic
	@Column(name = "reward", length = 255)
	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}
}
