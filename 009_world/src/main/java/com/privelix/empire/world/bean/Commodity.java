/*
 * Per-player sale listing in game_commodity, with an item id, a total quantity, a remaining
 * quantity and the minute the listing started. Only player_id is a mapped column; the other
 * getters are Transient, so those values are set by other code. Two derived getters, hidden from
 * JSON, give the minutes left and the amount sold.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 商品
 *
 */
@Entity
@Table(name = "game_commodity")
@BeanInfo(loadtype = 0)
public class Commodity extends BaseExtBean {
	private static final long serialVersionUID = 1L;
	/**商品所属玩家**/
	private int playerId;
	/**商品道具ID**/
	private int itemId;
	/**商品总数**/
	private int allQuality;
	/**商品剩余数量**/
	private int nowQuality;
	/**上架时间（分钟）**/
	private int saleTime;
	
	@Basic
	@CacheKey
	@Column(name = "player_id")
	public int getPlayerId() {
		return playerId;
	}
	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
	@Transient
	public int getItemId() {
		return itemId;
	}
	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
	@Transient
	public int getAllQuality() {
		return allQuality;
	}
	public void setAllQuality(int allQuality) {
		this.allQuality = allQuality;
	}
	@Transient
	public int getNowQuality() {
		return nowQuality;
	}
	public void setNowQuality(int nowQuality) {
		this.nowQuality = nowQuality;
	}
	@Transient
	public int getSaleTime() {
		return saleTime;
	}
	public void setSaleTime(int saleTime) {
		this.saleTime = saleTime;
	}
	/**
	 * saleTime is compared with the current time in whole minutes since the epoch, so it must be
	 * stored in that unit.
	 */
	@Transient
	@JsonIgnore
	public int getLastTime() {
		// sale period is 10080 minutes (7 days)
		int lastTime = (int)(10080L - (System.currentTimeMillis()/(1000*60) - saleTime));
		lastTime = lastTime>0 ? lastTime:0;
		return lastTime;
	}
	@Transient
	@JsonIgnore
	public int getSealQuality() {
		// Amount sold is the total minus what remains.
		return this.allQuality - this.nowQuality;
	}

}
