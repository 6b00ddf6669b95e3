/*
 * Keeps the current list of selectable map ids and per-map limits, both replaced wholesale by the
 * syn methods, and picks a random id from that list.
 */
package com.privelix.empire.room.service.impl;

import com.privelix.empire.room.util.ServiceUtils;

/**
 * 可选地图管理
 * 
 *
 */
public class MapService {

	/** 随机地图ID */
	public static final int RANDOM_MAP_ID = 1;
	/** 组队打图-难度1 */
	public static final int TEAM_MAP_DIFF_L1 = 1;
	/** 组队打图-难度2 */
	public static final int TEAM_MAP_DIFF_L2 = 2;
	/** 组队打图-难度3 */
	public static final int TEAM_MAP_DIFF_L3 = 3;
	/** 组队打图-入侵地图 */
	public static final int HAW_MAP = 0;
	/** 新手地图*/
	public static final int[] NOVICE_MAP_ID = { 22, 23 };

	/** 地图配置中可选的地图编号 */
	private int[] mapIds = null;

	/** 地图命数限制 */
	private int[] mapNums = null;

	/**
	 * 随机获得一个可以选择的地图编号
	 * 
	 * @return
	 */
	public int getRandomMapId() {
		// mapIds starts as null, so synMapId must be called before any random pick. An empty array
		// makes this method return 0.
		if (mapIds.length > 0) {
			return mapIds[ServiceUtils.getRandomNum(0, mapIds.length)];
		}
		return 0;
	}

	/**
	 * 战役地图随机获得
	 * 
	 * @return
	 */
	public int getRandomBattleMap() {
		// This method has no length check, so callers rely on mapIds having been synced with a
		// non-empty array.
		return mapIds[ServiceUtils.getRandomNum(0, mapIds.length)];
	}

	/**
	 * 同步地图信息
	 * 
	 * @param mapIds
	 */
	public void synMapId(int[] mapIds) {
		// Only the array reference is stored, so later changes the caller makes to that array show
		// up here.
		this.mapIds = mapIds;
	}

	/**
	 * 同步地图命数限制
	 * 
	 * @param mapNums
	 */
	public void synMapNum(int[] mapNums) {
		this.mapNums = mapNums;
	}

	/**
	 * @return the mapNums
	 */
	public int[] getMapNums() {
		return mapNums;
	}
}
