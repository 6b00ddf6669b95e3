/*
 * Holds a character's state after a level-up: level and mobility figures, experience, combat
 * stats, an unlock String and gold-purchase data. Each field is set and read back on its own.
 * Nothing relates currentExp to nextExp or currMobility to maxMobility, so whoever fills the
 * object must keep those consistent. Both constructors pass byte codes 21 and 0x16 to
 * AbstractData.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 升级成功后角色数据
 * 
 */
public class PlayerUpLevelInfo extends AbstractData {
	private int currLevel; // 当前等级
	/**
	 * Stored separately from currLevel; the class derives neither value from the other.
	 */
	private int upLevel; // 升级数目
	private int currMobility; // 剩余的行动力
	/**
	 * Held apart from currMobility; nothing here adds this amount into the remaining value.
	 */
	private int upMobility; // 本次升级增加的行动力
	private int maxMobility;// 最大行动力
	/**
	 * Its time unit is not defined here.
	 */
	private int mobilityTime; // 恢复行动力时间
	private int currentExp; // 当前经验
	private int nextExp; // 下一等级经验
	private int attack; // 攻击
	private int defense; // 防御
	private int hp; // hp
	private int crit; // 暴击
	private int accurate; // 精准
	private int combat; // 战斗力
	/**
	 * A String that stays null until setCurrUnLock is called; its content is not parsed here.
	 */
	private String currUnLock; // 当前的解锁信息
	private int buyGoldCount; // 使用钻石购买金币的次数
	/**
	 * Both this array and multiGoldGet are kept by reference, and nothing ties their lengths
	 * together.
	 */
	private int[] multiGoldTicket; // 多倍金币券
	private int[] multiGoldGet;

	/**
	 * Same codes as the no-argument form, with channel and serial added.
	 */
	public PlayerUpLevelInfo(int channel, int serial) {
		super((byte) 21, (byte) 0x16, channel, serial);
	}

	public PlayerUpLevelInfo() {
		super((byte) 21, (byte) 0x16);
	}

	public int getCurrLevel() {
		return currLevel;
	}

	public void setCurrLevel(int currLevel) {
		this.currLevel = currLevel;
	}

	public int getUpLevel() {
		return upLevel;
	}

	public void setUpLevel(int upLevel) {
		this.upLevel = upLevel;
	}

	public int getCurrMobility() {
		return currMobility;
	}

	public void setCurrMobility(int currMobility) {
		this.currMobility = currMobility;
	}

	/**
	 * Getters and setters follow a different order from the fields; each pair still maps to the
	 * field of its own name.
	 */
	public int getMaxMobility() {
		return maxMobility;
	}

	public void setMaxMobility(int maxMobility) {
		this.maxMobility = maxMobility;
	}

	public int getUpMobility() {
		return upMobility;
	}

	public void setUpMobility(int upMobility) {
		this.upMobility = upMobility;
	}

	public int getCurrentExp() {
		return currentExp;
	}

	public void setCurrentExp(int currentExp) {
		this.currentExp = currentExp;
	}

	public int getNextExp() {
		return nextExp;
	}

	public void setNextExp(int nextExp) {
		this.nextExp = nextExp;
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

	public String getCurrUnLock() {
		return currUnLock;
	}

	public void setCurrUnLock(String currUnLock) {
		this.currUnLock = currUnLock;
	}

	public int getMobilityTime() {
		return mobilityTime;
	}

	public void setMobilityTime(int mobilityTime) {
		this.mobilityTime = mobilityTime;
	}

	public int getBuyGoldCount() {
		return buyGoldCount;
	}

	public void setBuyGoldCount(int buyGoldCount) {
		this.buyGoldCount = buyGoldCount;
	}

	public int[] getMultiGoldTicket() {
		return multiGoldTicket;
	}

	public void setMultiGoldTicket(int[] multiGoldTicket) {
		this.multiGoldTicket = multiGoldTicket;
	}

	public int[] getMultiGoldGet() {
		return multiGoldGet;
	}

	public void setMultiGoldGet(int[] multiGoldGet) {
		this.multiGoldGet = multiGoldGet;
	}
}
