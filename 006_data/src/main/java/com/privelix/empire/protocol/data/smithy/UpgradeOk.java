/*
 * Carries the reply to an equipment upgrade as plain mutable state: five stat ints plus combat, a
 * now* group, a next* group, two gold totals and takingGuns. Each value is set and read through
 * its own accessor, and nothing is computed here. The constructors pass the fixed byte pair 85 and
 * 12 to AbstractData. Unset ints read as 0 and unset Strings as null.
 */
package com.privelix.empire.protocol.data.smithy;

import com.privelix.protocol.data.AbstractData;

/** 
 *返回装备升级信息
 * 
 */
public class UpgradeOk extends AbstractData {
	private int attack;
	private int defense;
	private int hp;
	private int crit;
	private int accurate;
	/**
	 * combat, nowCombat and nextCombat are three separate fields, and nothing here derives one
	 * from another or from the five stats above.
	 */
	private int combat;
	private int nowLevel;
	private String nowOtherInfo;
	private int nowCombat;
	private int nextLevel;
	private String nextOtherInfo;
	private int nextCombat;
	/**
	 * nextNeedGold and allCostGold are independent ints. allCostGold is not summed from
	 * nextNeedGold here, so the caller must supply both.
	 */
	private int nextNeedGold;
	private int allCostGold;
	private String takingGuns;

	/**
	 * Forwards index and startMethodIndex to AbstractData unchanged, along with 85 and 12.
	 */
	public UpgradeOk(int index, int startMethodIndex) {
		super((byte) 85,
				(byte) 12, index, startMethodIndex);
	}

	public UpgradeOk() {
		super((byte) 85,
				(byte) 12);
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

	public int getNowLevel() {
		return nowLevel;
	}

	public void setNowLevel(int nowLevel) {
		this.nowLevel = nowLevel;
	}

	public String getNowOtherInfo() {
		return nowOtherInfo;
	}

	public void setNowOtherInfo(String nowOtherInfo) {
		this.nowOtherInfo = nowOtherInfo;
	}

	public int getNowCombat() {
		return nowCombat;
	}

	public void setNowCombat(int nowCombat) {
		this.nowCombat = nowCombat;
	}

	public int getNextLevel() {
		return nextLevel;
	}

	public void setNextLevel(int nextLevel) {
		this.nextLevel = nextLevel;
	}

	public String getNextOtherInfo() {
		return nextOtherInfo;
	}

	public void setNextOtherInfo(String nextOtherInfo) {
		this.nextOtherInfo = nextOtherInfo;
	}

	public int getNextCombat() {
		return nextCombat;
	}

	public void setNextCombat(int nextCombat) {
		this.nextCombat = nextCombat;
	}

	public int getNextNeedGold() {
		return nextNeedGold;
	}

	public void setNextNeedGold(int nextNeedGold) {
		this.nextNeedGold = nextNeedGold;
	}

	public int getAllCostGold() {
		return allCostGold;
	}

	public void setAllCostGold(int allCostGold) {
		this.allCostGold = allCostGold;
	}

	public String getTakingGuns() {
		return takingGuns;
	}

	public void setTakingGuns(String takingGuns) {
		this.takingGuns = takingGuns;
	}

}
