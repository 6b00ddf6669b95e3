/*
 * Reply under command 0x56, subtype 0x16, describing technology entries as seven parallel int
 * arrays plus one donate total. Entry i is read by taking element i of each array: its type,
 * current bonus, next bonus, current level, max level, upgrade price and unlock level gap. Setters
 * store the array reference they are given and getters return that same reference, so changes made
 * to an array after setting it show up in the message.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

public class GetTechnologyOk extends AbstractData {

	/**
	 * 钱庄属性种类
	 */
	private int[] technologyBonusesType;

	/**
	 * 钱庄属性种类对应的加成值
	 */
	private int[] technologyBonusesNum;

	/**
	 * 钱庄属性种类对应的下个级别加成值
	 */
	private int[] technologyNextBonusesNum;
	/**
	 * 钱庄属性种类对应的当前级别
	 */
	private int[] technologyCurLevel;
	/**
	 * 钱庄属性种类对应的最高级别
	 */
	private int[] technologyMaxLevel;
	/**
	 * 钱庄属性种类对应的升级价格
	 */
	private int[] technologySpanGold;
	/**
	 * 钱庄属性种类对应的解锁玩家军团等级差
	 */
	private int[] technologyOpenLevel;
	/**
	 * 军团建设贡献
	 */
	private int donate;

	/**
	 * 命令<获取科技列表回令>86(0x56) 子类(0x16):22
	 * 
	 * @param sessionId
	 * @param requestId
	 */
	public GetTechnologyOk(int sessionId, int requestId) {
		// Only the command bytes and the two ids go to AbstractData, and no array is filled here.
		super((byte) 0x56, (byte) 0x16, sessionId, requestId);
	}

	public GetTechnologyOk() {
		super((byte) 0x56, (byte) 0x16);
	}

	public int[] getTechnologyBonusesType() {
		return technologyBonusesType;
	}

	/**
	 * Nothing here checks that the arrays are non-null or share a length, so keeping index i
	 * aligned across all seven rests with whoever fills the message.
	 */
	public void setTechnologyBonusesType(int[] technologyBonusesType) {
		this.technologyBonusesType = technologyBonusesType;
	}

	public int[] getTechnologyBonusesNum() {
		return technologyBonusesNum;
	}

	public void setTechnologyBonusesNum(int[] technologyBonusesNum) {
		this.technologyBonusesNum = technologyBonusesNum;
	}

	public int[] getTechnologyNextBonusesNum() {
		return technologyNextBonusesNum;
	}

	public void setTechnologyNextBonusesNum(int[] technologyNextBonusesNum) {
		this.technologyNextBonusesNum = technologyNextBonusesNum;
	}

	public int[] getTechnologyCurLevel() {
		return technologyCurLevel;
	}

	public void setTechnologyCurLevel(int[] technologyCurLevel) {
		this.technologyCurLevel = technologyCurLevel;
	}

	public int[] getTechnologyMaxLevel() {
		return technologyMaxLevel;
	}

	public void setTechnologyMaxLevel(int[] technologyMaxLevel) {
		this.technologyMaxLevel = technologyMaxLevel;
	}

	public int[] getTechnologySpanGold() {
		return technologySpanGold;
	}

	public void setTechnologySpanGold(int[] technologySpanGold) {
		this.technologySpanGold = technologySpanGold;
	}

	public int[] getTechnologyOpenLevel() {
		return technologyOpenLevel;
	}

	public void setTechnologyOpenLevel(int[] technologyOpenLevel) {
		this.technologyOpenLevel = technologyOpenLevel;
	}

	/**
	 * 获取 donate
	 * 
	 * @return
	 */
	public int getDonate() {
		// donate is one int for the whole reply, not one per entry, so it is not indexed with the
		// arrays.
		return donate;
	}

	/**
	 * 设置 donate
	 * 
	 * @param donate
	 */
	public void setDonate(int donate) {
		this.donate = donate;
	}

}
