/*
 * Carries two matching sets of ints in an AbstractData subclass built with the byte pair 27 and
 * 22: one set prefixed mine, the other prefixed other. Each getter returns its field as stored,
 * and each setter overwrites it. Nothing here computes a total, difference or ratio, so mineCombat
 * is not derived from the mine parts, and any sum must be set by the caller. Every field starts at
 * 0 until set.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 *  (S->C)查询好友最新战力和获得量信息回复
 */
public class ContrastFriendOk extends AbstractData {
	/**
	 * Held on its own. Setting any of the mine part fields below never changes this value, and
	 * this value never changes them.
	 */
	private int mineCombat;								//1	我的总战力
	private int mineCombatEqipment;						//2	我的装备战力
	private int mineCombatSkill;			 			//3	我的技能战力
	private int mineCombatEmbed;			 			//4	我的宝石战力
	private int mineCombatTechnology;					//5 我的科技战力
	private int mineCombatTitle;			 			//6 我的称号战力
	private int mineCombatGene;			 				//7 我的基因战力
	private int mineCombatFashion;			 			//8 我的时装战力
	/**
	 * The other fields mirror the mine fields one for one; for example, otherCombatSkill pairs
	 * with mineCombatSkill. When adding a new part, add both halves so the sides stay comparable.
	 */
	private int otherCombat;							//9	别人的总战力
	private int otherCombatEqipment;			 		//10别人的装备战力
	private int otherCombatSkill;			 			//11别人的技能战力
	private int otherCombatEmbed;			 			//12别人的宝石战力
	private int otherCombatTechnology;					//13别人的科技战力
	private int otherCombatTitle;			 			//14别人的称号战力
	private int otherCombatGene;			 			//15别人的基因战力
	private int otherCombatFashion;			 			//16别人的时装战力
	/**
	 * The pet and medal pairs sit after the other block rather than inside each side's group. From
	 * here on the mine and other fields alternate instead of forming two runs.
	 */
	private int mineCombatPet;			 				//17我的神宠战力
	private int otherCombatPet;			 				//18别人的神宠战力
	private int mineCombatMedal;			 			//19我的动力装甲勋章战力
	private int otherCombatMedal;			 			//20别人的动力装甲勋章战力
	/**
	 * All values are plain ints. A reader adding several of them as int can pass 2147483647 and
	 * wrap to a negative number, so widen to long before summing.
	 */
	private int mineHorse;			 					//21我的魔法尘
	private int otherHorse;			 					//22别人的魔法尘

	/**
	 * Passes id and sn to the superclass with the byte pair; the no-argument form below omits
	 * them.
	 */
	public ContrastFriendOk(int id, int sn) {
		super((byte) 27, (byte) 22, id, sn);
	}

	public ContrastFriendOk() {
		super((byte) 27, (byte) 22);
	}

	/**
	 * Returns whatever was last set, or 0 if nothing was.
	 */
	public int getMineCombat() {
		return mineCombat;
	}

	/**
	 * No range check is made: negative values are accepted and stored exactly as given.
	 */
	public void setMineCombat(int mineCombat) {
		this.mineCombat = mineCombat;
	}

	public int getMineCombatEqipment() {
		return mineCombatEqipment;
	}

	public void setMineCombatEqipment(int mineCombatEqipment) {
		this.mineCombatEqipment = mineCombatEqipment;
	}

	public int getMineCombatSkill() {
		return mineCombatSkill;
	}

	public void setMineCombatSkill(int mineCombatSkill) {
		this.mineCombatSkill = mineCombatSkill;
	}

	public int getMineCombatEmbed() {
		return mineCombatEmbed;
	}

	public void setMineCombatEmbed(int mineCombatEmbed) {
		this.mineCombatEmbed = mineCombatEmbed;
	}

	public int getMineCombatTechnology() {
		return mineCombatTechnology;
	}

	public void setMineCombatTechnology(int mineCombatTechnology) {
		this.mineCombatTechnology = mineCombatTechnology;
	}

	public int getMineCombatTitle() {
		return mineCombatTitle;
	}

	public void setMineCombatTitle(int mineCombatTitle) {
		this.mineCombatTitle = mineCombatTitle;
	}

	public int getMineCombatGene() {
		return mineCombatGene;
	}

	public void setMineCombatGene(int mineCombatGene) {
		this.mineCombatGene = mineCombatGene;
	}

	public int getMineCombatFashion() {
		return mineCombatFashion;
	}

	public void setMineCombatFashion(int mineCombatFashion) {
		this.mineCombatFashion = mineCombatFashion;
	}

	/**
	 * Independent of getMineCombat. Reading both gives the two stored values; this class never
	 * compares them.
	 */
	public int getOtherCombat() {
		return otherCombat;
	}

	public void setOtherCombat(int otherCombat) {
		this.otherCombat = otherCombat;
	}

	public int getOtherCombatEqipment() {
		return otherCombatEqipment;
	}

	public void setOtherCombatEqipment(int otherCombatEqipment) {
		this.otherCombatEqipment = otherCombatEqipment;
	}

	public int getOtherCombatSkill() {
		return otherCombatSkill;
	}

	public void setOtherCombatSkill(int otherCombatSkill) {
		this.otherCombatSkill = otherCombatSkill;
	}

	public int getOtherCombatEmbed() {
		return otherCombatEmbed;
	}

	public void setOtherCombatEmbed(int otherCombatEmbed) {
		this.otherCombatEmbed = otherCombatEmbed;
	}

	public int getOtherCombatTechnology() {
		return otherCombatTechnology;
	}

	public void setOtherCombatTechnology(int otherCombatTechnology) {
		this.otherCombatTechnology = otherCombatTechnology;
	}

	public int getOtherCombatTitle() {
		return otherCombatTitle;
	}

	public void setOtherCombatTitle(int otherCombatTitle) {
		this.otherCombatTitle = otherCombatTitle;
	}

	public int getOtherCombatGene() {
		return otherCombatGene;
	}

	public void setOtherCombatGene(int otherCombatGene) {
		this.otherCombatGene = otherCombatGene;
	}

	public int getOtherCombatFashion() {
		return otherCombatFashion;
	}

	public void setOtherCombatFashion(int otherCombatFashion) {
		this.otherCombatFashion = otherCombatFashion;
	}

	public int getMineCombatPet() {
		return mineCombatPet;
	}

	public void setMineCombatPet(int mineCombatPet) {
		this.mineCombatPet = mineCombatPet;
	}

	public int getOtherCombatPet() {
		return otherCombatPet;
	}

	public void setOtherCombatPet(int otherCombatPet) {
		this.otherCombatPet = otherCombatPet;
	}

	public int getMineCombatMedal() {
		return mineCombatMedal;
	}

	public void setMineCombatMedal(int mineCombatMedal) {
		this.mineCombatMedal = mineCombatMedal;
	}

	public int getOtherCombatMedal() {
		return otherCombatMedal;
	}

	public void setOtherCombatMedal(int otherCombatMedal) {
		this.otherCombatMedal = otherCombatMedal;
	}

	public int getMineHorse() {
		return mineHorse;
	}

	public void setMineHorse(int mineHorse) {
		this.mineHorse = mineHorse;
	}

	public int getOtherHorse() {
		return otherHorse;
	}

	public void setOtherHorse(int otherHorse) {
		this.otherHorse = otherHorse;
	}

}
