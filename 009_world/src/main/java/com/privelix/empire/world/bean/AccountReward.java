/*
 * Maps one row of game_account_reward: a reward tied to an account and a player id, with a mail
 * title, mail content and a reward string. The reward map beside them is held in memory only.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Loaded with loadtype 1, while the other beans shown in this package use loadtype 0.
 */
@Entity
@Table(name = "game_account_reward")
@BeanInfo(loadtype = 1)
public class AccountReward extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	private String account;
	private int playerId;
	private String mailContent;
	private String mailTiltle;
	private Map<String,String> rewardMap;
	private String reward;

	@CacheKey
	@Column(name = "account")
	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	/**
	 * Second cache key; unlike account, it is flagged with playerid = true.
	 */
	@CacheKey(playerid = true)
	@Column(name = "player_id")
	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	@Column(name = "mail_content")
	public String getMailContent() {
		return mailContent;
	}

	public void setMailContent(String mailContent) {
		this.mailContent = mailContent;
	}

	@Column(name = "mail_tiltle")
	public String getMailTiltle() {
		return mailTiltle;
	}

	public void setMailTiltle(String mailTiltle) {
		this.mailTiltle = mailTiltle;
	}

	/**
	 * Transient, so JPA neither stores nor loads it. It is filled only through its setter and
	 * stays null until then, with nothing here tying it to the reward column.
	 */
	@Transient
	public Map<String,String> getRewardMap() {
		return rewardMap;
	}

	public void setRewardMap(Map<String,String> rewardMap) {
		this.rewardMap = rewardMap;
	}

	@Column(name = "reward")
	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}
}
