/*
 * Stores one player's location record: current latitude and longitude as strings, the coordinates
 * saved before wandering began, the time of the last wander-related operation, a client key, the
 * last location upload time and a search time. It extends BaseBean rather than BaseExtBean. It
 * maps every property to a named column with @Basic and marks none @Transient.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;

import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 玩家附近位置信息
 */
@Entity
@Table(name = "game_player_neighbor_info")
@BeanInfo(loadtype=1)
public class PlayerNeighbor extends BaseBean {

	private static final long serialVersionUID = 1L;
	//玩家ID
	private int playerId;
	//当前经纬度(最近开始或停止记录坐标)
	private String lat;
	/**
	 * lon pairs with lat. Both are kept as strings, so any numeric use has to parse them first.
	 */
	private String lon;
	//开始游荡前的上次坐标
	private String recordLat;
	/**
	 * recordLon pairs with recordLat. They are separate fields and columns from lat and lon, so
	 * changing the current position leaves the saved pre-wander coordinates untouched.
	 */
	private String recordLon;
	//结束游荡上个详眼操作时间
	private Date wanderOverdulDate;
	//客户端key
	private String clientKey;
	//最近一次上传的坐标时间
	private Date updateLocationDate;
	//搜索时间
	private long searchTime;

	@Basic
    @CacheKey(playerid = true)
    @Column(name = "player_id")
	public int getPlayerId() {
		return playerId;
	}
	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
	@Basic
    @Column(name = "lat")
	public String getLat() {
		return lat;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	@Basic
    @Column(name = "lon")
	public String getLon() {
		return lon;
	}
	public void setLon(String lon) {
		this.lon = lon;
	}
	@Basic
    @Column(name = "wander_overdul_date")
	public Date getWanderOverdulDate() {
		return wanderOverdulDate;
	}
	public void setWanderOverdulDate(Date wanderOverdulDate) {
		this.wanderOverdulDate = wanderOverdulDate;
	}
	@Basic
    @Column(name = "client_key")
	public String getClientKey() {
		return clientKey;
	}
	public void setClientKey(String key) {
		this.clientKey = key;
	}
	@Basic
    @Column(name = "update_location_date")
	public Date getUpdateLocationDate() {
		return updateLocationDate;
	}
	public void setUpdateLocationDate(Date updateLocationDate) {
		this.updateLocationDate = updateLocationDate;
	}
	@Basic
    @Column(name = "record_lat")
	public String getRecordLat() {
		return recordLat;
	}
	public void setRecordLat(String recordLat) {
		this.recordLat = recordLat;
	}
	@Basic
    @Column(name = "record_lon")
	public String getRecordLon() {
		return recordLon;
	}
	public void setRecordLon(String recordLon) {
		this.recordLon = recordLon;
	}
	/**
	 * Held as a long in the search_time column, whereas the other times in this record are Date
	 * values.
	 */
	@Basic
    @Column(name = "search_time")
	public long getSearchTime() {
		return searchTime;
	}
	public void setSearchTime(long searchTime) {
		this.searchTime = searchTime;
	}
}
