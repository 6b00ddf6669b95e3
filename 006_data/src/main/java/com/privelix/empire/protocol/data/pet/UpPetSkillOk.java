package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 升级技能信息
 *
 */
public class UpPetSkillOk extends AbstractData {

	/**
	 * Player level required before the skill can be raised; the server fills this in and the class
	 * does not check it against currLevel.
	 */
	private int needLevel;// 需要玩家等级才能升级技能
	private int currLevel;// 当前技能等级
	private int needGold;//升级所需的银两
	/**
	 * Free text, not a number, so the client shows it as given; null is left unset.
	 */
	private String addAttribute;// 升级将增加的属性值
	private String upLevelAdd;//升级所增加的属性

	
	private int attack;// 攻击
	private int defense;// 防御
	private int hp;// 生命
	private int crit;// 暴击
	private int accurate;// 命中
	private int petCombat;//宠物战力
	

	/**
	 * The command and serial number go to AbstractData next to the fixed byte pair 24/24; both
	 * constructors must keep the same pair.
	 */
	public UpPetSkillOk(int command, int serialNo) {
		super((byte) 24, (byte) 24, command, serialNo);
	}

	/**
	 * No-argument form with the same 24/24 pair, for building the message before the command and
	 * serial number are known.
	 */
	public UpPetSkillOk() {
		super((byte) 24, (byte) 24);
	}

	/**
	 * @return 需要玩家等级才能升级技能
	 */
	public int getNeedLevel() {
		return needLevel;
	}

	/**
	 * @param 需要玩家等级才能升级技能
	 */
	public void setNeedLevel(int needLevel) {
		this.needLevel = needLevel;
	}

	/**
	 * @return 当前技能等级
	 */
	public int getCurrLevel() {
		return currLevel;
	}

	/**
	 * @param 当前技能等级
	 */
	public void setCurrLevel(int currLevel) {
		this.currLevel = currLevel;
	}

	/**
	 * @return the needGold
	 */
	public int getNeedGold() {
		return needGold;
	}

	/**
	 * @param needGold the needGold to set
	 */
	public void setNeedGold(int needGold) {
		this.needGold = needGold;
	}

	/**
	 * @return the addAttribute
	 */
	public String getAddAttribute() {
		return addAttribute;
	}

	/**
	 * @param addAttribute the addAttribute to set
	 */
	public void setAddAttribute(String addAttribute) {
		this.addAttribute = addAttribute;
	}

	/**
	 * @return the upLevelAdd
	 */
	public String getUpLevelAdd() {
		return upLevelAdd;
	}

	/**
	 * @param upLevelAdd the upLevelAdd to set
	 */
	public void setUpLevelAdd(String upLevelAdd) {
		this.upLevelAdd = upLevelAdd;
	}

	/**
	 * @return the attack
	 */
	public int getAttack() {
		return attack;
	}

	/**
	 * @param attack the attack to set
	 */
	public void setAttack(int attack) {
		this.attack = attack;
	}

	/**
	 * @return the defense
	 */
	public int getDefense() {
		return defense;
	}

	/**
	 * @param defense the defense to set
	 */
	public void setDefense(int defense) {
		this.defense = defense;
	}

	/**
	 * @return the hp
	 */
	public int getHp() {
		return hp;
	}

	/**
	 * @param hp the hp to set
	 */
	public void setHp(int hp) {
		this.hp = hp;
	}

	/**
	 * @return the crit
	 */
	public int getCrit() {
		return crit;
	}

	/**
	 * @param crit the crit to set
	 */
	public void setCrit(int crit) {
		this.crit = crit;
	}

	/**
	 * @return the accurate
	 */
	public int getAccurate() {
		return accurate;
	}

	/**
	 * @param accurate the accurate to set
	 */
	public void setAccurate(int accurate) {
		this.accurate = accurate;
	}

	/**
	 * @return the petCombat
	 */
	public int getPetCombat() {
		return petCombat;
	}

	/**
	 * @param petCombat the petCombat to set
	 */
	public void setPetCombat(int petCombat) {
		this.petCombat = petCombat;
	}
}
