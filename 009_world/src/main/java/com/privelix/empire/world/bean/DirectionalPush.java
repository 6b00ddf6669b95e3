/*
 * Maps a row of game_directional_push to a bean whose stored columns are a push type, an origin
 * price, a push item string, a time, a type string, an interval and a trigger counter. Two richer
 * views, pushItemInfo and conditionMap, are transient and exist only in memory. Nothing in this
 * class derives them from the stored strings, so callers that fill them must keep them in step
 * with pushItem and the other columns.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.common.converter.SingleProperty;

import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "game_directional_push")
@BeanInfo(loadtype = 0)
public class DirectionalPush extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	private SingleProperty pushItemInfo;
	/**
	 * Because this is a short, push type values must fit between -32768 and 32767.
	 */
	private short pushType;
	private String originPrice;
	private String pushItem;
	private int time;
	private Map<Integer,Integer> conditionMap;
	private String type;
	private int interval;
	/**
	 * Stored as a plain int column. Nothing here increments it, so any counting is done by callers
	 * through the setter.
	 */
	private int triggerCounter;

	@Transient
	public SingleProperty getPushItemInfo() {
		return pushItemInfo;
	}

	public void setPushItemInfo(SingleProperty pushItemInfo) {
		this.pushItemInfo = pushItemInfo;
	}

	@Column(name = "push_type")
	public short getPushType() {
		return pushType;
	}

	public void setPushType(short pushType) {
		this.pushType = pushType;
	}

	@Column(name = "origin_price")
	public String getOriginPrice() {
		return originPrice;
	}

	public void setOriginPrice(String originPrice) {
		this.originPrice = originPrice;
	}

	@Column(name = "push_item")
	public String getPushItem() {
		return pushItem;
	}

	public void setPushItem(String pushItem) {
		this.pushItem = pushItem;
	}

	@Column(name = "time")
	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	@Transient
	public Map<Integer,Integer> getConditionMap() {
		return conditionMap;
	}

	public void setConditionMap(Map<Integer,Integer> conditionMap) {
		this.conditionMap = conditionMap;
	}

	@Column(name = "type")
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Column(name = "interval")
	public int getInterval() {
		return interval;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	@Column(name = "trigger_counter")
	public int getTriggerCounter() {
		return triggerCounter;
	}

	public void setTriggerCounter(int triggerCounter) {
		this.triggerCounter = triggerCounter;
	}
}
