/*
 * Maps a row of game_apple_store_recharge to a bean whose getters carry the JPA column mapping: a
 * key, a status code, the owning player id, an original transaction id and a long expiresms value.
 * The player id getter is the only one that carries the CacheKey annotation, with playerid set to
 * true.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "game_apple_store_recharge")
@BeanInfo(loadtype = 1)
public class AppleStoreRecharge extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	private String key;
	private int status;
	private int playerId;
	private String originalTransactionId;
	/**
	 * Stored as a long in the expiresms column. The class never compares it with the clock, so any
	 * expiry check is left to callers.
	 */
	private long expiresms;

	@Column(name = "key")
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	@Column(name = "status")
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@CacheKey(playerid = true)
	@Column(name = "player_id")
	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	@Column(name = "original_transaction_id")
	public String getOriginalTransactionId() {
		return originalTransactionId;
	}

	public void setOriginalTransactionId(String originalTransactionId) {
		this.originalTransactionId = originalTransactionId;
	}

	@Column(name = "expiresms")
	public long getExpiresms() {
		return expiresms;
	}

	public void setExpiresms(long expiresms) {
		this.expiresms = expiresms;
	}
}
