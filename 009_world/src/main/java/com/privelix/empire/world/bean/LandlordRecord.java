/*
 * Holds the ranking for one map, cached by mapId, which is its only column. The ranks list is
 * treated as ordered so that its last entry has the lowest score. getMinScore relies on that
 * order, and removePlayerRankData takes a player out of the list by position.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.map.LandlordData;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "game_landlord_record")
@BeanInfo(loadtype = 1)
public class LandlordRecord extends BaseExtBean {

	private int mapId;
	private List<LandlordData> ranks = new ArrayList<>();
	private LandlordData landlordData;
	private int weekOkYear = -1;

	@Basic
	@Column(name = "map_id")
	@CacheKey
	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}

	@Transient
	public List<LandlordData> getRanks() {
		return ranks;
	}

	public void setRanks(List<LandlordData> ranks) {
		this.ranks = ranks;
	}

	@Transient
	public int getWeekOkYear() {
		return weekOkYear;
	}

	public void setWeekOkYear(int weekOkYear) {
		this.weekOkYear = weekOkYear;
	}

	@Transient
	public LandlordData getLandlordData() {
		return landlordData;
	}

	public void setLandlordData(LandlordData landlordData) {
		this.landlordData = landlordData;
	}

	/**
	 * 获取最低排名的积分
	 */
	@JsonIgnore
	@Transient
	public int getMinScore() {
		if (getRanks().isEmpty())
			return 0;
		return getRanks().get(getRanks().size() - 1).getScore();
	}

	/**
	 * 删除玩家排行数据
	 * 
	 * @param playerId
	 */
	@JsonIgnore
	@Transient
	public int removePlayerRankData(int playerId) {
		int index = -1;
		int i = 0;
		for (LandlordData landlordData : getRanks()) {
			if (landlordData.getPlayerId() == playerId) {
				index = i;
				break;
			}
			i++;
		}
		if (index != -1) {
			getRanks().remove(index);
		}
		return index;
	}

}
