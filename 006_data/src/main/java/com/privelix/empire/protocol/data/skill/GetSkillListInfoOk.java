/*
 * Carries the bytes 23 and 0x0A plus a table of skills stored column by column, with each
 * per-skill value in its own array. Per the field note on skillId, entries at one index across the
 * arrays describe one skill. Two single values, currSkillCount and skillTime, sit beside the
 * arrays. The class only stores and returns values and fills nothing itself, so every array stays
 * null until its setter runs.
 */
package com.privelix.empire.protocol.data.skill;

import com.privelix.protocol.data.AbstractData;

/**
 * description
 * 0x0A-
 */
public class GetSkillListInfoOk extends AbstractData{
	/**
	 * 技能ID, 同下面的数组下标
	 */
	private int[] skillId;
	/**
	 * 技能名称
	 */
	private String[] skillName;
	/**
	 * 技能图标
	 */
	private String[] skillIcon;
	/**
	 * 技能类型
	 */
	private int[] skillType;
	/**
	 * 技能词条图标
	 */
	private String[] skillWordsIcon;
	/**
	 * Per-skill flag read at the same index as skillId, so isStudy[3] goes with skillId[3].
	 */
	private boolean[] isStudy;
	/**
	 * 开放等级
	 */
	private int[] openLevel;
	/**
	 * 开放基因数
	 */
	private int[] openGeneStar;
	/**
	 * 需求等级
	 */
	private int[] needLevel;
	/**
	 * 该技能上限
	 */
	private int[] maxLevel;
	/**
	 * 当前等级
	 */
	private int[] currLevel;
	/**
	 * 技能介绍
	 */
	private String[] skillDesc;
	/**
	 * 需要的金币
	 */
	private int[] needGold;
	/**
	 * 技能属性加成的当前数字
	 */
	private String[] addAttribute;
	/**
	 * 技能属性加成的上级数字
	 */
	private String[] upLevelAdd;
	
	/**
	 * Per-skill int with no note of its own, read at the same index as the other arrays such as
	 * inbornType and skillSort.
	 */
	private int[] attributeType;
	
	/**
	 * 基因属性
	 */
	private int[] inbornType;
	
	/**
	 * 技能排序
	 */
	private int[] skillSort;
	
	/**
	 * 开放vip等级
	 */
	private int[] openVipLevel;
	
	/**
	 * 当前学习的技能的个数
	 */
	private int currSkillCount;
	
	/**
	 * 开放创建技能所需时间
	 */
	private int skillTime;
	
	/**
	 * Both constructors leave every array null and leave currSkillCount and skillTime at zero.
	 */
	public GetSkillListInfoOk(int id, int state) {
		super((byte)23, (byte)0x0A, id, state);
	}

	public GetSkillListInfoOk() {
		super((byte)23, (byte)0x0A);
	}

	/**
	 * Getters and setters pass the array reference itself, with no copy and no length check, so
	 * the caller must keep the arrays aligned. For example, adding a skill means extending
	 * skillId, skillName, currLevel and every other per-skill array by one entry at the same
	 * index.
	 */
	public int[] getSkillId() {
		return skillId;
	}

	public void setSkillId(int[] skillId) {
		this.skillId = skillId;
	}

	public String[] getSkillName() {
		return skillName;
	}

	public void setSkillName(String[] skillName) {
		this.skillName = skillName;
	}

	public String[] getSkillIcon() {
		return skillIcon;
	}

	public void setSkillIcon(String[] skillIcon) {
		this.skillIcon = skillIcon;
	}

	public int[] getSkillType() {
		return skillType;
	}

	public void setSkillType(int[] skillType) {
		this.skillType = skillType;
	}

	public int[] getMaxLevel() {
		return maxLevel;
	}

	public void setMaxLevel(int[] maxLevel) {
		this.maxLevel = maxLevel;
	}

	public int[] getCurrLevel() {
		return currLevel;
	}

	public void setCurrLevel(int[] currLevel) {
		this.currLevel = currLevel;
	}

	public String[] getSkillDesc() {
		return skillDesc;
	}

	public void setSkillDesc(String[] skillDesc) {
		this.skillDesc = skillDesc;
	}

	public int[] getNeedGold() {
		return needGold;
	}

	public void setNeedGold(int[] needGold) {
		this.needGold = needGold;
	}

	public int[] getNeedLevel() {
		return needLevel;
	}

	public void setNeedLevel(int[] needLevel) {
		this.needLevel = needLevel;
	}

	public String[] getAddAttribute() {
		return addAttribute;
	}

	public void setAddAttribute(String[] addAttribute) {
		this.addAttribute = addAttribute;
	}

	/**
	 * currSkillCount is one value for the whole list, not a per-skill array, so no array length
	 * has to match it.
	 */
	public int getCurrSkillCount() {
		return currSkillCount;
	}

	public void setCurrSkillCount(int currSkillCount) {
		this.currSkillCount = currSkillCount;
	}

	/**
	 * skillTime is likewise a single value for the whole message and is not indexed by skill.
	 */
	public int getSkillTime() {
		return skillTime;
	}

	public void setSkillTime(int skillTime) {
		this.skillTime = skillTime;
	}

	public String[] getUpLevelAdd() {
		return upLevelAdd;
	}

	public void setUpLevelAdd(String[] upLevelAdd) {
		this.upLevelAdd = upLevelAdd;
	}

	public int[] getAttributeType() {
		return attributeType;
	}

	public void setAttributeType(int[] attributeType) {
		this.attributeType = attributeType;
	}

	public int[] getInbornType() {
		return inbornType;
	}

	public void setInbornType(int[] inbornType) {
		this.inbornType = inbornType;
	}

	public int[] getSkillSort() {
		return skillSort;
	}

	public void setSkillSort(int[] skillSort) {
		this.skillSort = skillSort;
	}

	public int[] getOpenVipLevel() {
		return openVipLevel;
	}

	public void setOpenVipLevel(int[] openVipLevel) {
		this.openVipLevel = openVipLevel;
	}

	public String[] getSkillWordsIcon() {
		return skillWordsIcon;
	}

	public void setSkillWordsIcon(String[] skillWordsIcon) {
		this.skillWordsIcon = skillWordsIcon;
	}

	public int[] getOpenLevel() {
		return openLevel;
	}

	public void setOpenLevel(int[] openLevel) {
		this.openLevel = openLevel;
	}

	public int[] getOpenGeneStar() {
		return openGeneStar;
	}

	public void setOpenGeneStar(int[] openGeneStar) {
		this.openGeneStar = openGeneStar;
	}

	public boolean[] getIsStudy() {
		return isStudy;
	}

	/**
	 * Like the other setters, this stores the given array as is, so a later change to that array
	 * shows through getIsStudy.
	 */
	public void setIsStudy(boolean[] isStudy) {
		this.isStudy = isStudy;
	}

}
