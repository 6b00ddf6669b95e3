/*
 * Reply under byte codes 21 and 0x14 with combat stats after equipment is removed, plus
 * description and model-code arrays and two String fields. Every accessor only stores or returns
 * its field. Array setters keep the caller's reference rather than a copy.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 装备卸载
 * 
 */
public class UnloadEquipmentOk extends AbstractData {
	/**
	 * Int stats start at 0 until set, so any stat left unset reads as zero.
	 */
	private int attack; // 攻击
	private int defense; // 防御
	private int hp; // hp
	private int crit; // 暴击
	private int accurate; // 精准
	private int combat; // 战斗力
	/**
	 * Nothing here ties this array's length to that of animationIndexCode.
	 */
	private String[] specialAttribute; // 装备描述
	private String[] animationIndexCode; // 对应模型的code
	/**
	 * Null until set, like takingGuns below.
	 */
	private String fullSuitRankIcon; // 套装阶级图片
	/**
	 * A single String, not an array; how several guns would be encoded in it is not defined here.
	 */
	private String takingGuns; // 当前携带的炮塔

	/**
	 * Same codes as the no-argument form, with channel and serial also passed to AbstractData.
	 */
	public UnloadEquipmentOk(int channel, int serial) {
		super((byte) 21, (byte) 0x14, channel, serial);
	}

	public UnloadEquipmentOk() {
		super((byte) 21, (byte) 0x14);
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

	public String[] getSpecialAttribute() {
		return specialAttribute;
	}

	public void setSpecialAttribute(String[] specialAttribute) {
		this.specialAttribute = specialAttribute;
	}

	public String[] getAnimationIndexCode() {
		return animationIndexCode;
	}

	public void setAnimationIndexCode(String[] animationIndexCode) {
		this.animationIndexCode = animationIndexCode;
	}

	public String getFullSuitRankIcon() {
		return fullSuitRankIcon;
	}

	public void setFullSuitRankIcon(String fullSuitRankIcon) {
		this.fullSuitRankIcon = fullSuitRankIcon;
	}

	public String getTakingGuns() {
		return takingGuns;
	}

	public void setTakingGuns(String takingGuns) {
		this.takingGuns = takingGuns;
	}

}
