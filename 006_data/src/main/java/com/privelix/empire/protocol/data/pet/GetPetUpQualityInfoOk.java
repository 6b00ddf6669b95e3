/*
 * Response under the pair 24 and 0x0A holding scalar next-prefixed stats, a gold amount, and
 * material item data as one array per attribute. The scalars default to 0 or null until set. The
 * arrays are kept by reference, and their lengths are never compared.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取宠物升阶信息(成功)
 */
public class GetPetUpQualityInfoOk extends AbstractData {

	/**
	 * The next-prefixed ints are stored as given; nothing here computes them from current values
	 * or checks that they exceed them.
	 */
	private int nextPetRank;
	private int nextPetRankLevel;
	private int nextAttack;
	private int nextDefense;
	private int nextHp;
	private int nextCrit;
	private int nextAccurate;
	private String nextSkillRemark;
	/**
	 * A single int for the whole message, separate from the per-item arrays that follow.
	 */
	private int spandGold;
	/**
	 * The material item arrays start here; the class does not ensure that entry i in each array
	 * refers to the same item.
	 */
	private int[] mitemId;
	private String[] mitemName;
	private String[] mitemIcon;
	private int[] mitemQuality;
	private int[] mitemRank;
	/**
	 * mitemCount and mitemNeedCount are independent arrays; nothing compares a count with its
	 * needed count or requires the two to have equal lengths.
	 */
	private int[] mitemCount;
	private int[] mitemNeedCount;
	private String[] mitemAcquireScript;

	public GetPetUpQualityInfoOk(int sn, int qty) {
		super((byte) 24, (byte) 0x0A, sn, qty);
	}

	/**
	 * Leaves every array null, so a receiver reading the material arrays must handle null when
	 * none were set.
	 */
	public GetPetUpQualityInfoOk() {
		super((byte) 24, (byte) 0x0A);
	}

	public int getNextPetRank() {
		return nextPetRank;
	}

	public void setNextPetRank(int nextPetRank) {
		this.nextPetRank = nextPetRank;
	}

	public int getNextPetRankLevel() {
		return nextPetRankLevel;
	}

	public void setNextPetRankLevel(int nextPetRankLevel) {
		this.nextPetRankLevel = nextPetRankLevel;
	}

	public int getNextAttack() {
		return nextAttack;
	}

	public void setNextAttack(int nextAttack) {
		this.nextAttack = nextAttack;
	}

	public int getNextDefense() {
		return nextDefense;
	}

	public void setNextDefense(int nextDefense) {
		this.nextDefense = nextDefense;
	}

	public int getNextHp() {
		return nextHp;
	}

	public void setNextHp(int nextHp) {
		this.nextHp = nextHp;
	}

	public int getNextCrit() {
		return nextCrit;
	}

	public void setNextCrit(int nextCrit) {
		this.nextCrit = nextCrit;
	}

	public int getNextAccurate() {
		return nextAccurate;
	}

	public void setNextAccurate(int nextAccurate) {
		this.nextAccurate = nextAccurate;
	}

	public String getNextSkillRemark() {
		return nextSkillRemark;
	}

	public void setNextSkillRemark(String nextSkillRemark) {
		this.nextSkillRemark = nextSkillRemark;
	}

	public int getSpandGold() {
		return spandGold;
	}

	public void setSpandGold(int spandGold) {
		this.spandGold = spandGold;
	}

	public int[] getMitemId() {
		return mitemId;
	}

	public void setMitemId(int[] mitemId) {
		this.mitemId = mitemId;
	}

	public String[] getMitemName() {
		return mitemName;
	}

	public void setMitemName(String[] mitemName) {
		this.mitemName = mitemName;
	}

	public String[] getMitemIcon() {
		return mitemIcon;
	}

	public void setMitemIcon(String[] mitemIcon) {
		this.mitemIcon = mitemIcon;
	}

	public int[] getMitemQuality() {
		return mitemQuality;
	}

	public void setMitemQuality(int[] mitemQuality) {
		this.mitemQuality = mitemQuality;
	}

	public int[] getMitemRank() {
		return mitemRank;
	}

	public void setMitemRank(int[] mitemRank) {
		this.mitemRank = mitemRank;
	}

	public int[] getMitemCount() {
		return mitemCount;
	}

	public void setMitemCount(int[] mitemCount) {
		this.mitemCount = mitemCount;
	}

	public int[] getMitemNeedCount() {
		return mitemNeedCount;
	}

	public void setMitemNeedCount(int[] mitemNeedCount) {
		this.mitemNeedCount = mitemNeedCount;
	}

	public String[] getMitemAcquireScript() {
		return mitemAcquireScript;
	}

	public void setMitemAcquireScript(String[] mitemAcquireScript) {
		this.mitemAcquireScript = mitemAcquireScript;
	}

}
