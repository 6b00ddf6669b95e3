/*
 * Carries the result of one Ultimate stage under the pair (66, 23): map number and stage, tower
 * hp, time used, several hit and kill counters, a pass flag and a player property array. Every
 * counter is a plain int with no range check, so negative or overflowed values pass through
 * untouched.
 */
package com.privelix.empire.protocol.data.tddekaron;

import com.privelix.protocol.data.AbstractData;

public class FinishUltimate extends AbstractData {

	/**
	 * Uses the same number and pointsId field names as BeginUltimate, so a finish record can be
	 * compared field by field with a start record.
	 */
	private int number;							// 终极地图编号
	private int pointsId;						// 已通关的阶
	
	private int hp;									// 终极塔生命值
	private int consumeTime;							// 该关卡消耗时间
	private int hitNum;								// 子弹击中次数
	/**
	 * The kill counters are independent fields, and nothing here keeps killbyskill plus killbygun
	 * within killMonster.
	 */
	private int doublekill;							// 双杀次数
	private int killbyskill;							// 技能击杀次数
	private int killbygun;							// 枪械击杀次数
	private int killMonster;						// 杀怪次数
	
	/**
	 * A single boolean here, while FinishEndlessDekaron holds isPass as a boolean array. Both
	 * classes name the getter getIsPass, so a shared reader must check the return type.
	 */
	private boolean isPass;							// 该阶是否通过
	private int[] playerProperty;						// 玩家属性
	
	public FinishUltimate(int sequence, int version) {
		super((byte) 66, (byte) 23, sequence, version);
	}

	public FinishUltimate() {
		super((byte) 66, (byte) 23);
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}
	
	public int getPointsId() {
		return pointsId;
	}

	public void setPointsId(int pointsId) {
		this.pointsId = pointsId;
	}

	public int getHp() {
		return hp;
	}

	public void setHp(int hp) {
		this.hp = hp;
	}
	
	public int getConsumeTime() {
		return consumeTime;
	}

	public void setConsumeTime(int consumeTime) {
		this.consumeTime = consumeTime;
	}

	public int getHitNum() {
		return hitNum;
	}

	public void setHitNum(int hitNum) {
		this.hitNum = hitNum;
	}

	public int getDoublekill() {
		return doublekill;
	}

	public void setDoublekill(int doublekill) {
		this.doublekill = doublekill;
	}

	public int getKillbyskill() {
		return killbyskill;
	}

	public void setKillbyskill(int killbyskill) {
		this.killbyskill = killbyskill;
	}

	public int getKillbygun() {
		return killbygun;
	}

	public void setKillbygun(int killbygun) {
		this.killbygun = killbygun;
	}

	public int getKillMonster() {
		return killMonster;
	}

	public void setKillMonster(int killMonster) {
		this.killMonster = killMonster;
	}

	public boolean getIsPass() {
		return isPass;
	}

	public void setIsPass(boolean isPass) {
		this.isPass = isPass;
	}

	public int[] getPlayerProperty() {
		return playerProperty;
	}

	public void setPlayerProperty(int[] playerProperty) {
		this.playerProperty = playerProperty;
	}
	
}
