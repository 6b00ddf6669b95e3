/*
 * Holds map synchronisation data for cross-server tower PK: arrays of map ids and floor numbers,
 * the highest floor matched, the server id and team id, and two round-count modes. Both
 * constructors give the superclass 60 and 60. The other methods are unchecked getters and setters.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

/**
 * 同步地图 跨服PK通天塔
 */
public class CrossSynMap extends AbstractData {
	/* 地图编号 */
	private int[] mapId;
	/* 地图层数 */
	private int[] mapNum;
	/* 匹配到的最高层数 */
	private int maxLevel;
	/** 区服ID **/
	private int serviceId;
	/** 队伍id **/
	private int crossTeam;
	/* 1v1回合数模式 */
	private int pwNumMode;
	/* 交互回合数模式 */
	private int jhNumMode;

	public CrossSynMap(int pvn, int st) {
		super((byte) 60, (byte) 60, pvn, st);
	}

	public CrossSynMap() {
		super((byte) 60, (byte) 60);
	}

	public int[] getMapId() {
		return mapId;
	}

	/**
	 * Stored by reference; nothing keeps mapId and mapNum the same length, so readers that pair
	 * them by index must check both.
	 */
	public void setMapId(int[] mapId) {
		this.mapId = mapId;
	}

	public int[] getMapNum() {
		return mapNum;
	}

	public void setMapNum(int[] mapNum) {
		this.mapNum = mapNum;
	}

	public int getMaxLevel() {
		return maxLevel;
	}

	public void setMaxLevel(int maxLevel) {
		this.maxLevel = maxLevel;
	}

	public int getServiceId() {
		return serviceId;
	}

	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}

	public int getCrossTeam() {
		return crossTeam;
	}

	public void setCrossTeam(int crossTeam) {
		this.crossTeam = crossTeam;
	}

	public int getPwNumMode() {
		return pwNumMode;
	}

	public void setPwNumMode(int pwNumMode) {
		this.pwNumMode = pwNumMode;
	}

	public int getJhNumMode() {
		return jhNumMode;
	}

	public void setJhNumMode(int jhNumMode) {
		this.jhNumMode = jhNumMode;
	}
	
}
