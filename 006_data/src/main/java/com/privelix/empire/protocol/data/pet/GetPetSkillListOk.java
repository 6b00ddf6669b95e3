/*
 * Response under the pair 24 and 0x16 that holds two groups of arrays, one for skill books and one
 * for skills, plus a single costSkillBookTip string. Every value is stored and returned by
 * reference with no checks. The two groups may therefore differ in length, and alignment within
 * each group depends on the filler.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取宠物主动技能(成功)
 */
public class GetPetSkillListOk extends AbstractData {

	/**
	 * This is the only scalar field, so it stays a single value for the whole message while every
	 * other field is an array.
	 */
	private String costSkillBookTip;
	/**
	 * The skill book arrays start here, and their length is independent of the skill arrays that
	 * begin at skillNum.
	 */
	private int[] skillBookId;
	private String[] skillBookName;
	private String[] skillBookIcon;
	private int[] skillBookQuality;
	private String[] skillBookAcquire;
	private int[] skillBookNum;
	private String[] skillBookDesc;
	/**
	 * The skill arrays start here; UpPetSkill sends one skillNum and one skillId as single ints of
	 * the same types.
	 */
	private int[] skillNum;
	private int[] skillId;
	private String[] skillName;
	private String[] skillIcon;
	private int[] skillQuality;
	private boolean[] skillIsActivation;
	private String[] unlockTip;
	private int[] skillLevel;
	private int[] skillMaxLevel;
	private String[] skillRemark;
	/**
	 * The current and added values are Strings, not ints, so the class does no arithmetic on them
	 * and carries them as text.
	 */
	private String[] skillCurrValue;
	private String[] skillAddValue;
	/**
	 * needGold and needLevel are plain int arrays with no range check, so any value, including a
	 * negative one, is stored as given.
	 */
	private int[] needGold;
	private int[] needLevel;

	/**
	 * Both constructors leave all arrays and costSkillBookTip null until their setters run.
	 */
	public GetPetSkillListOk(int sn, int qty) {
		super((byte) 24, (byte) 0x16, sn, qty);
	}

	public GetPetSkillListOk() {
		super((byte) 24, (byte) 0x16);
	}

	public String getCostSkillBookTip() {
		return costSkillBookTip;
	}

	public void setCostSkillBookTip(String costSkillBookTip) {
		this.costSkillBookTip = costSkillBookTip;
	}

	public int[] getSkillBookId() {
		return skillBookId;
	}

	public void setSkillBookId(int[] skillBookId) {
		this.skillBookId = skillBookId;
	}

	public String[] getSkillBookName() {
		return skillBookName;
	}

	public void setSkillBookName(String[] skillBookName) {
		this.skillBookName = skillBookName;
	}

	public String[] getSkillBookIcon() {
		return skillBookIcon;
	}

	public void setSkillBookIcon(String[] skillBookIcon) {
		this.skillBookIcon = skillBookIcon;
	}

	public int[] getSkillBookQuality() {
		return skillBookQuality;
	}

	public void setSkillBookQuality(int[] skillBookQuality) {
		this.skillBookQuality = skillBookQuality;
	}

	public String[] getSkillBookAcquire() {
		return skillBookAcquire;
	}

	public void setSkillBookAcquire(String[] skillBookAcquire) {
		this.skillBookAcquire = skillBookAcquire;
	}

	public int[] getSkillBookNum() {
		return skillBookNum;
	}

	public void setSkillBookNum(int[] skillBookNum) {
		this.skillBookNum = skillBookNum;
	}

	public String[] getSkillBookDesc() {
		return skillBookDesc;
	}

	public void setSkillBookDesc(String[] skillBookDesc) {
		this.skillBookDesc = skillBookDesc;
	}

	public int[] getSkillNum() {
		return skillNum;
	}

	public void setSkillNum(int[] skillNum) {
		this.skillNum = skillNum;
	}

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

	public int[] getSkillQuality() {
		return skillQuality;
	}

	public void setSkillQuality(int[] skillQuality) {
		this.skillQuality = skillQuality;
	}

	public boolean[] getSkillIsActivation() {
		return skillIsActivation;
	}

	public void setSkillIsActivation(boolean[] skillIsActivation) {
		this.skillIsActivation = skillIsActivation;
	}

	public String[] getUnlockTip() {
		return unlockTip;
	}

	public void setUnlockTip(String[] unlockTip) {
		this.unlockTip = unlockTip;
	}

	public int[] getSkillLevel() {
		return skillLevel;
	}

	public void setSkillLevel(int[] skillLevel) {
		this.skillLevel = skillLevel;
	}

	public int[] getSkillMaxLevel() {
		return skillMaxLevel;
	}

	public void setSkillMaxLevel(int[] skillMaxLevel) {
		this.skillMaxLevel = skillMaxLevel;
	}

	public String[] getSkillRemark() {
		return skillRemark;
	}

	public void setSkillRemark(String[] skillRemark) {
		this.skillRemark = skillRemark;
	}

	public String[] getSkillCurrValue() {
		return skillCurrValue;
	}

	public void setSkillCurrValue(String[] skillCurrValue) {
		this.skillCurrValue = skillCurrValue;
	}

	public String[] getSkillAddValue() {
		return skillAddValue;
	}

	public void setSkillAddValue(String[] skillAddValue) {
		this.skillAddValue = skillAddValue;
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

}
