/*
 * Stores one player's sign-in record, cached by player id. It holds the number of days signed this
 * month, the times of the last regular, VIP, reset, monthly-reward and replenish sign-ins, the
 * running replenish count and todaySignNum. Only the player id is mapped as a column; every other
 * getter is marked transient. Dates stay null and counts stay 0 until a caller sets them, so
 * readers must handle a player who has never signed in.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 玩家签到记录
 *
 */
@Entity
@Table(name = "game_player_sign_info")
@BeanInfo(loadtype = 1)
public class PlayerSignInfo extends BaseExtBean {

	private static final long serialVersionUID = 1L;
	private int days;// 当月已签到天数
	private Date signTime;//签到时间
	private Date vipSignTime;//VIP签到时间
	private Date resetTime;//重置时间
	private int playerId;
	private Date monthRewardTime;//月签到奖励日期
	private int replenishSignCount;//累计补签次数
    private Date replenishSignTime;//补签时间
	private int todaySignNum; // 在补签几天后玩家再次补签，为正确记录当天签到获得的奖励要储存此数值

	/**
	 * A no-argument constructor, as JPA requires for entities; it sets nothing, so every field
	 * keeps its Java default.
	 */
	public PlayerSignInfo() {

	}

	@Transient
	public int getDays() {
		return days;
	}

	public void setDays(int days) {
		this.days = days;
	}

	@Transient
	public Date getSignTime() {
		return signTime;
	}

	public void setSignTime(Date signTime) {
		this.signTime = signTime;
	}

	@Transient
	public Date getVipSignTime() {
		return vipSignTime;
	}

	public void setVipSignTime(Date vipSignTime) {
		this.vipSignTime = vipSignTime;
	}

	@Transient
	public Date getResetTime() {
		return resetTime;
	}

	@Transient
	public void setResetTime(Date resetTime) {
		this.resetTime = resetTime;
	}

	@Basic
	@CacheKey(playerid = true)
	@Column(name = "player_id", precision = 4)
	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	@Transient
	public Date getMonthRewardTime() {
		return monthRewardTime;
	}

	public void setMonthRewardTime(Date monthRewardTime) {
		this.monthRewardTime = monthRewardTime;
	}

    @Transient
    public int getReplenishSignCount() {
        return replenishSignCount;
    }

    public void setReplenishSignCount(int replenishSignCount) {
        this.replenishSignCount = replenishSignCount;
    }

    @Transient
    public Date getReplenishSignTime() {
        return replenishSignTime;
    }

    public void setReplenishSignTime(Date replenishSignTime) {
        this.replenishSignTime = replenishSignTime;
    }

	@Transient
	public int getTodaySignNum() {
		return todaySignNum;
	}

	public void setTodaySignNum(int todaySignNum) {
		this.todaySignNum = todaySignNum;
	}
}
