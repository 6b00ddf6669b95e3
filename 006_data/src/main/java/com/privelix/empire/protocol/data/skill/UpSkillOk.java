/*
 * Carries the bytes 23 and 0x06 plus one skill's state as single values: the required and current
 * level, the description, the gold cost, the current and next-level attribute text, the learned
 * skill count and skillTime.
 */
package com.privelix.empire.protocol.data.skill;

import com.privelix.protocol.data.AbstractData;

/**
 * description
 * 0x06-学习技能
 */
public class UpSkillOk extends AbstractData{
	/**
	 * 需求等级
	 */
	private int needLevel;
	/**
	 * 当前等级
	 */
	private int currLevel;
	/**
	 * 技能介绍
	 */
	private String skillDesc;
	/**
	 * 需要的金币
	 */
	private int needGold;
	/**
	 * 技能属性加成的当前数字
	 */
	private String addAttribute;
	/**
	 * 技能属性加成的上级数字
	 */
	private String upLevelAdd;
	
	/**
	 * 当前学习的技能的个数
	 */
	private int currSkillCount;
	
	/**
	 * 开放创建技能所需时间
	 */
	private int skillTime;
	
	/**
	 * These fields match one index of the GetSkillListInfoOk arrays as single values. Neither
	 * constructor sets them, so the ints start at 0 and the strings at null.
	 */
	public UpSkillOk(int id, int state) {
		super((byte)23, (byte)0x06, id, state);
	}

	public UpSkillOk() {
		super((byte)23, (byte)0x06);
	}

	public int getNeedLevel() {
		return needLevel;
	}

	public void setNeedLevel(int needLevel) {
		this.needLevel = needLevel;
	}

	public int getCurrLevel() {
		return currLevel;
	}

	public void setCurrLevel(int currLevel) {
		this.currLevel = currLevel;
	}

	/**
	 * skillDesc, addAttribute and upLevelAdd are strings, so a reader must handle null when the
	 * sender left them unset.
	 */
	public String getSkillDesc() {
		return skillDesc;
	}

	public void setSkillDesc(String skillDesc) {
		this.skillDesc = skillDesc;
	}

	public int getNeedGold() {
		return needGold;
	}

	public void setNeedGold(int needGold) {
		this.needGold = needGold;
	}

	public String getAddAttribute() {
		return addAttribute;
	}

	public void setAddAttribute(String addAttribute) {
		this.addAttribute = addAttribute;
	}

	public String getUpLevelAdd() {
		return upLevelAdd;
	}

	public void setUpLevelAdd(String upLevelAdd) {
		this.upLevelAdd = upLevelAdd;
	}

	public int getCurrSkillCount() {
		return currSkillCount;
	}

	public void setCurrSkillCount(int currSkillCount) {
		this.currSkillCount = currSkillCount;
	}

	public int getSkillTime() {
		return skillTime;
	}

	public void setSkillTime(int skillTime) {
		this.skillTime = skillTime;
	}

}
