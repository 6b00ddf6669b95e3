/*
 * Reply under command 0x56, subtype 0x18, to the upgrade request of subtype 0x17, reporting the
 * upgraded entry as single ints instead of the arrays GetTechnologyOk uses: its current and next
 * bonus, current level and upgrade price. Six more ints carry increases for attack, defense, max
 * hp, crit, the field named accurate, and combat power. All fields are plain values with getters
 * and setters, and each stays 0 if it is never set.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

public class UpgradeTechnologyOk extends AbstractData {

	/**
	 * 钱庄属性种类对应的当前加成值
	 */
	private int technologyBonusesNum;

	/**
	 * 钱庄属性种类对应的加成值
	 */
	private int technologyNextBonusesNum;

	/**
	 * 钱庄属性种类对应的当前级别
	 */
	private int technologyCurLevel;

	/**
	 * 钱庄属性种类对应的升级价格
	 */
	private int technologySpanGold;

	/**
	 * 增加攻击值
	 */
	private int attack;

	/**
	 * 增加防御值
	 */
	private int defense;

	/**
	 * 增加最大Hp值
	 */
	private int hp;

	/**
	 * 增加暴击率
	 */
	private int crit;

	/**
	 * 增加闪避值
	 */
	private int accurate;
	
	/**
	 * 增加战斗力
	 */
	private int combat;

	/**
	 * 命令<升级科技> 86(0x56) 子类(0x18):24
	 * 
	 * @param sessionId
	 * @param requestId
	 */
	public UpgradeTechnologyOk(int sessionId, int requestId) {
		// Neither constructor takes field values, so each of the ten ints must be set one at a
		// time.
		super((byte) 0x56, (byte) 0x18, sessionId, requestId);
	}

	public UpgradeTechnologyOk() {
		super((byte) 0x56, (byte) 0x18);
	}

	/**
	 * These first four values describe the single upgraded entry, and each is an int counterpart
	 * of one array in GetTechnologyOk.
	 */
	public int getTechnologyBonusesNum() {
		return technologyBonusesNum;
	}

	public void setTechnologyBonusesNum(int technologyBonusesNum) {
		this.technologyBonusesNum = technologyBonusesNum;
	}

	public int getTechnologyNextBonusesNum() {
		return technologyNextBonusesNum;
	}

	public void setTechnologyNextBonusesNum(int technologyNextBonusesNum) {
		this.technologyNextBonusesNum = technologyNextBonusesNum;
	}

	public int getTechnologyCurLevel() {
		return technologyCurLevel;
	}

	public void setTechnologyCurLevel(int technologyCurLevel) {
		this.technologyCurLevel = technologyCurLevel;
	}

	public int getTechnologySpanGold() {
		return technologySpanGold;
	}

	public void setTechnologySpanGold(int technologySpanGold) {
		this.technologySpanGold = technologySpanGold;
	}

	public int getAttack() {
		return attack;
	}

	public void setAttack(int attack) {
		this.attack = attack;
	}

	public int getDefense() {
		return defense;
	}

	public void setDefense(int defense) {
		this.defense = defense;
	}

	public int getHp() {
		return hp;
	}

	public void setHp(int hp) {
		this.hp = hp;
	}

	public int getCrit() {
		return crit;
	}

	public void setCrit(int crit) {
		this.crit = crit;
	}

	public int getAccurate() {
		return accurate;
	}

	public void setAccurate(int accurate) {
		this.accurate = accurate;
	}

	public int getCombat() {
		return combat;
	}

	public void setCombat(int combat) {
		this.combat = combat;
	}
}
