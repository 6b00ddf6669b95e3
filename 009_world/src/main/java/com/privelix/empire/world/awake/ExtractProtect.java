/*
 * Pairs a list of ExtractProduct0 entries with a total weight; valueOf stores both exactly as
 * passed and does not add up weights from the list, so the caller must keep the total consistent
 * with the entries.
 */
package com.privelix.empire.world.awake;

import java.util.List;

public class ExtractProtect {

	private int totalWeight;
	private List<ExtractProduct0> genList;

	public static ExtractProtect valueOf(List<ExtractProduct0> genList, int totalWeight) {
		ExtractProtect vo = new ExtractProtect();
		vo.genList = genList;
		vo.totalWeight = totalWeight;
		return vo;
	}

	public int getTotalWeight() {
		return totalWeight;
	}

	public void setTotalWeight(int totalWeight) {
		this.totalWeight = totalWeight;
	}

	public List<ExtractProduct0> getGenList() {
		return genList;
	}

	public void setGenList(List<ExtractProduct0> genList) {
		this.genList = genList;
	}

}
