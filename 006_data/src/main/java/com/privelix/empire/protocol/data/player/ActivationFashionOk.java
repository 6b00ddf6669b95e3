package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 激活时装
 *
 */
public class ActivationFashionOk extends AbstractData {
	
	
	/**
	 * These totals are the player's whole stats after the fashion is activated, not only the
	 * amount it adds.
	 */
	private int allAttack;//总攻击力
	private int allDefense;//总防御力
	private int allHp;//总生命力
	private int allCrit;//总暴击
	private int allAccurate;//总准确
	private int allCombat;//总战斗力
	
	
	public ActivationFashionOk(int command, int serialNo){
		// The byte pair 21/58 is the reply to ActivationFashion (21/57); keep both constructors
		// the same.
		super((byte) 21, (byte) 58, command, serialNo);
	}
	
	public ActivationFashionOk(){
		super((byte) 21, (byte) 58);
	}


	/**
	 * 总攻击
	 * @return
	 */
	public int getAllAttack() {
		return allAttack;
	}

	/**
	 * 总攻击
	 * @param allAttack
	 */
	public void setAllAttack(int allAttack) {
		this.allAttack = allAttack;
	}


	/**
	 * 总防御力
	 * @return
	 */
	public int getAllDefense() {
		return allDefense;
	}

	/**
	 * 总防御力
	 * @param allDefense
	 */
	public void setAllDefense(int allDefense) {
		this.allDefense = allDefense;
	}


	/**
	 * 总生命力
	 * @return
	 */
	public int getAllHp() {
		return allHp;
	}

	/**
	 * 总生命力
	 * @param allHp
	 */
	public void setAllHp(int allHp) {
		this.allHp = allHp;
	}


	/**
	 * 总暴击
	 * @return
	 */
	public int getAllCrit() {
		return allCrit;
	}

	/**
	 * 总暴击
	 * @param allCrit
	 */
	public void setAllCrit(int allCrit) {
		this.allCrit = allCrit;
	}


	/**
	 * 总准确
	 * @return
	 */
	public int getAllAccurate() {
		return allAccurate;
	}

	/**
	 * 总准确
	 * @param allAccurate
	 */
	public void setAllAccurate(int allAccurate) {
		this.allAccurate = allAccurate;
	}


	/**
	 * 总战斗力
	 * @return
	 */
	public int getAllCombat() {
		return allCombat;
	}

	/**
	 * 总战斗力
	 * @param allCombat
	 */
	public void setAllCombat(int allCombat) {
		this.allCombat = allCombat;
	}
	
}
