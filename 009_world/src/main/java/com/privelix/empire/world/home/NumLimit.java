/*
 * Checks a building's config id against a count limit over a group of config ids. configIdmap
 * gives, for each config id, the ids counted together with it, and numLimitMap gives the allowed
 * count.
 */
package com.privelix.empire.world.home;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.MapUtils;

/**
 * 建筑物数量限制
 * 
 *
 */
public class NumLimit {
	/** 互斥id集合 <建筑物configId,互斥建筑物configId> */
	private Map<Integer, Set<Integer>> configIdmap;
	/** 上限 **/
	private Map<Integer, Integer> numLimitMap;

	/**
	 * 
	 * @param configIdmap 互斥id集合 <建筑物configId,互斥建筑物configId>
	 * @param numLimitMap 数量上限
	 */
	public static NumLimit valueOf(Map<Integer, Set<Integer>> configIdmap, Map<Integer, Integer> numLimitMap) {
		NumLimit limit = new NumLimit();
		limit.configIdmap = configIdmap;
		limit.numLimitMap = numLimitMap;
		return limit;
	}

	public boolean isNumLimit(int buildConfigId, Map<Integer, Building> buildingMap) {
		// Gathers the config ids of every placed building, keeping duplicates, and then counts
		// them as the list form does.
		List<Integer> buildedConfigIds = new ArrayList<Integer>(buildingMap.size());
		for (Building building : buildingMap.values()) {
			buildedConfigIds.add(building.getConfigId());
		}
		return isNumLimit(buildConfigId, buildedConfigIds);
	}

	/**
	 * 
	 * @param buildConfigId 当前建筑
	 * @param buildedConfigIds 建筑物配置id列表
	 */
	public boolean isNumLimit(int buildConfigId, List<Integer> buildedConfigIds) {
		Set<Integer> set = configIdmap.get(buildConfigId);
		// A config id with no group entry is never limited.
		if (set == null) {
			return false;
		}
		int currentNum = 0;
		for (Integer buildedConfigId : buildedConfigIds) {
			if (set.contains(buildedConfigId)) {
				currentNum++;// 当前数量
			}
		}
		// A missing limit counts as 0. For example, group {101, 102}, built [101, 102, 101, 300]
		// and limit 2 give a count of 3, which exceeds 2, so the result is true; a count equal to
		// the limit gives false.
		return currentNum > MapUtils.getIntValue(numLimitMap, buildConfigId, 0);
	}

	public Map<Integer, Set<Integer>> getConfigIdmap() {
		return configIdmap;
	}

	public void setConfigIdmap(Map<Integer, Set<Integer>> configIdmap) {
		this.configIdmap = configIdmap;
	}

	public Map<Integer, Integer> getNumLimitMap() {
		return numLimitMap;
	}

	public void setNumLimitMap(Map<Integer, Integer> numLimitMap) {
		this.numLimitMap = numLimitMap;
	}

}
