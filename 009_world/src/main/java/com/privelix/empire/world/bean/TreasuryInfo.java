/*
 * Plain holder for a treasury id, a total open count (field tootal, spelled as it is) and a map of
 * open counts keyed by treasury id. The accessors do no checks, and setNumMap stores the map it is
 * given.
 */
package com.privelix.empire.world.bean;

import java.util.Map;

/**
 * @Description 宝库信息
 */
public class TreasuryInfo {
	/**
	 * 宝库id
	 */
	private int treasuryId;
	/**
	 * 开启总数量
	 */
	private int tootal;
	/**
	 * 已经开启数据 key为宝库id，value为开启数量
	 */
	private Map<Integer, Integer> numMap;

	public int getTreasuryId() {
		return treasuryId;
	}

	public void setTreasuryId(int treasuryId) {
		this.treasuryId = treasuryId;
	}

	public int getTootal() {
		return tootal;
	}

	public void setTootal(int tootal) {
		this.tootal = tootal;
	}

	public Map<Integer, Integer> getNumMap() {
		return numMap;
	}

	public void setNumMap(Map<Integer, Integer> numMap) {
		this.numMap = numMap;
	}

}
