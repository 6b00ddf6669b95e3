/*
 * Maps one row of the game_advertising table to a bean through JPA property access, so each
 * annotated getter and its setter carry one column. Channel, ad type, level and VIP limits, time,
 * image URL, params and sort order are stored columns, and the server id set is held only in
 * memory. The class holds values and has no logic, so any parsing of its string columns happens in
 * callers.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseExtBean;

import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "game_advertising")
@BeanInfo(loadtype = 0)
public class Advertising extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	private String channel;
	private int adType;
	private String levelLimit;
	private String vipLimit;
	private Set<String> serverIdSet;
	private String time;
	private String imgUrl;
	private String params;
	private int sort;

	@Column(name = "channel")
	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	@Column(name = "ad_type")
	public int getAdType() {
		return adType;
	}

	public void setAdType(int adType) {
		this.adType = adType;
	}

	@Column(name = "level_limit")
	public String getLevelLimit() {
		return levelLimit;
	}

	public void setLevelLimit(String levelLimit) {
		this.levelLimit = levelLimit;
	}

	@Column(name = "vip_limit")
	public String getVipLimit() {
		return vipLimit;
	}

	public void setVipLimit(String vipLimit) {
		this.vipLimit = vipLimit;
	}

	/**
	 * Marked transient, so JPA neither reads nor writes this set. Nothing in this class fills it
	 * from another column, so it stays null until a caller sets it.
	 */
	@Transient
	public Set<String> getServerIdSet() {
		return serverIdSet;
	}

	public void setServerIdSet(Set<String> serverIdSet) {
		this.serverIdSet = serverIdSet;
	}

	@Column(name = "time")
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	@Column(name = "img_url")
	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	@Column(name = "params")
	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}

	@Column(name = "sort")
	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}
}
