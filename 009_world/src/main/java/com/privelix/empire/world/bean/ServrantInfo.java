/*
 * Plain in-memory holder for one pet dispatch: the pet id, item id, end time, efficiency, advanced
 * level and two sets of integer ids. It carries no persistence annotations and no logic beyond its
 * accessors.
 */
package com.privelix.empire.world.bean;

import java.util.HashSet;
import java.util.Set;

/**
 * 袖珍派遣详细信息
 */


public class ServrantInfo {
	/**
	 * 袖珍ID
	 */
	private int petId;
	/**
	 * 道具ID
	 */
	private int itemId;
	/**
	 * 结束时间
	 */
	private int endTime;
	/**
	 * 效率
	 */
	private int efficiency;
	/**
	 * 进阶等级
	 */
	private int advancedLevel;
	/**
	 * 盗贼集合
	 */
	private Set<Integer> thieves = new HashSet<Integer>();
	/**
	 * 恶棍集合
	 */
	private Set<Integer> scoundrels = new HashSet<Integer>();


	public int getPetId() {
		return petId;
	}


	public void setPetId(int petId) {
		this.petId = petId;
	}


	public int getItemId() {
		return itemId;
	}


	public void setItemId(int itemId) {
		this.itemId = itemId;
	}


	public int getEndTime() {
		return endTime;
	}


	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}


	public int getEfficiency() {
		return efficiency;
	}


	public void setEfficiency(int efficiency) {
		this.efficiency = efficiency;
	}


	public int getAdvancedLevel() {
		return advancedLevel;
	}


	public void setAdvancedLevel(int advancedLevel) {
		this.advancedLevel = advancedLevel;
	}


	/**
	 * Returns the live set, not a copy, so callers that add ids change this object directly.
	 */
	public Set<Integer> getThieves() {
		return thieves;
	}


	/**
	 * Replaces the set outright. Passing null leaves the field null, so later getThieves callers
	 * get null instead of the initial empty set.
	 */
	public void setThieves(Set<Integer> thieves) {
		this.thieves = thieves;
	}


	public Set<Integer> getScoundrels() {
		return scoundrels;
	}


	/**
	 * Same as setThieves: the given set is stored as is, and null replaces the initial empty set.
	 */
	public void setScoundrels(Set<Integer> scoundrels) {
		this.scoundrels = scoundrels;
	}

	
}
