package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 升级宠物成功
 *
 */
public class UpQualityPetOk extends AbstractData {

	
	/**
	 * Pet combat value after the quality upgrade; it has no bounds check.
	 */
	private int petCombat;

	private int nextPetRank;// 升级宠物
	private int nextPetRankLevel;// 升级宠物星级
	private int nextAttack;// 升级攻击
	private int nextDefense;// 升级防御
	private int nextHp;// 升级生命
	private int nextCrit;// 升级暴击
	private int nextAccurate;// 升级命中
	private String nextSkillRemark;// 升级技能描述
	/**
	 * Gold spent on the upgrade; the class does not check it for negative values.
	 */
	private int spandGold;
	
	/**
	 * The mitem arrays form one list of materials, one entry per index, so every mitem array
	 * should have the same length; a shorter array leaves later materials without that field.
	 */
	private int[] mitemId;// 需要新手指引材料id
	private String[] mitemName;// 新手指引材料名称
	private String [] mitemIcon;//图标
	private int [] mitemQuality;
	private int []mitemRank;
	/**
	 * Material count, set apart from mitemNeedCount; compare the two only at the same index.
	 */
	private int[] mitemCount; // 需要新手指引材料的数量
	private int[] mitemNeedCount; // 拥有需要新手指引材料的数量
	private String [] mitemAcquireScript;//获取材料方式

	public UpQualityPetOk(int command,int serialNo) {
		// The byte pair 24/12 is the reply to UpQualityPet (24/11); keep it in step with the other
		// constructor.
		super((byte) 24,(byte) 12, command, serialNo);
	}

	public UpQualityPetOk() {
		super((byte) 24,(byte) 12);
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

	/**
	 * @return the nextPetRank
	 */
	public int getNextPetRank() {
		return nextPetRank;
	}

	/**
	 * @param 升级宠物
	 */
	public void setNextPetRank(int nextPetRank) {
		this.nextPetRank = nextPetRank;
	}

	/**
	 * @return the nextPetRankLevel
	 */
	public int getNextPetRankLevel() {
		return nextPetRankLevel;
	}

	/**
	 * @param 升级宠物星级
	 */
	public void setNextPetRankLevel(int nextPetRankLevel) {
		this.nextPetRankLevel = nextPetRankLevel;
	}

	/**
	 * @return the nextAttack
	 */
	public int getNextAttack() {
		return nextAttack;
	}

	/**
	 * @param 升级宠物攻击
	 */
	public void setNextAttack(int nextAttack) {
		this.nextAttack = nextAttack;
	}

	/**
	 * @return the nextDefense
	 */
	public int getNextDefense() {
		return nextDefense;
	}

	/**
	 * @param 升级防御
	 */
	public void setNextDefense(int nextDefense) {
		this.nextDefense = nextDefense;
	}

	/**
	 * @return the nextHp
	 */
	public int getNextHp() {
		return nextHp;
	}

	/**
	 * @param 升级生命
	 */
	public void setNextHp(int nextHp) {
		this.nextHp = nextHp;
	}

	/**
	 * @return the nextCrit
	 */
	public int getNextCrit() {
		return nextCrit;
	}

	/**
	 * @param 升级暴击
	 */
	public void setNextCrit(int nextCrit) {
		this.nextCrit = nextCrit;
	}

	/**
	 * @return the nextAccurate
	 */
	public int getNextAccurate() {
		return nextAccurate;
	}

	/**
	 * @param 升级命中
	 */
	public void setNextAccurate(int nextAccurate) {
		this.nextAccurate = nextAccurate;
	}

	/**
	 * @return the nextSkillRemark
	 */
	public String getNextSkillRemark() {
		return nextSkillRemark;
	}

	/**
	 * @param 升级技能描述
	 */
	public void setNextSkillRemark(String nextSkillRemark) {
		this.nextSkillRemark = nextSkillRemark;
	}

	public int getSpandGold() {
		return spandGold;
	}

	public void setSpandGold(int spandGold) {
		this.spandGold = spandGold;
	}

	/**
	 * @return the mitemId
	 */
	public int[] getMitemId() {
		// Returns the stored array itself, not a copy, so changes by the caller show in this
		// message.
		return mitemId;
	}

	/**
	 * @param mitemId the mitemId to set
	 */
	public void setMitemId(int[] mitemId) {
		// Stores the caller's array by reference; a null array stays null here.
		this.mitemId = mitemId;
	}

	/**
	 * @return the mitemName
	 */
	public String[] getMitemName() {
		return mitemName;
	}

	/**
	 * @param mitemName the mitemName to set
	 */
	public void setMitemName(String[] mitemName) {
		this.mitemName = mitemName;
	}

	/**
	 * @return the mitemIcon
	 */
	public String[] getMitemIcon() {
		return mitemIcon;
	}

	/**
	 * @param mitemIcon the mitemIcon to set
	 */
	public void setMitemIcon(String[] mitemIcon) {
		this.mitemIcon = mitemIcon;
	}

	/**
	 * @return the mitemQuality
	 */
	public int[] getMitemQuality() {
		return mitemQuality;
	}

	/**
	 * @param mitemQuality the mitemQuality to set
	 */
	public void setMitemQuality(int[] mitemQuality) {
		this.mitemQuality = mitemQuality;
	}

	/**
	 * @return the mitemRank
	 */
	public int[] getMitemRank() {
		return mitemRank;
	}

	/**
	 * @param mitemRank the mitemRank to set
	 */
	public void setMitemRank(int[] mitemRank) {
		this.mitemRank = mitemRank;
	}

	/**
	 * @return the mitemCount
	 */
	public int[] getMitemCount() {
		return mitemCount;
	}

	/**
	 * @param mitemCount the mitemCount to set
	 */
	public void setMitemCount(int[] mitemCount) {
		this.mitemCount = mitemCount;
	}

	/**
	 * @return the mitemNeedCount
	 */
	public int[] getMitemNeedCount() {
		return mitemNeedCount;
	}

	/**
	 * @param mitemNeedCount the mitemNeedCount to set
	 */
	public void setMitemNeedCount(int[] mitemNeedCount) {
		this.mitemNeedCount = mitemNeedCount;
	}

	/**
	 * @return the mitemAcquireScript
	 */
	public String[] getMitemAcquireScript() {
		return mitemAcquireScript;
	}

	/**
	 * @param mitemAcquireScript the mitemAcquireScript to set
	 */
	public void setMitemAcquireScript(String[] mitemAcquireScript) {
		this.mitemAcquireScript = mitemAcquireScript;
	}

	
}
