/*
 * Holds a reply made of one cooldown value and eleven arrays, each array stored and returned by
 * reference. Setters keep the caller's array object, so later changes to it show through the
 * getters, and getters hand out the internal array itself. The class does not relate the arrays to
 * each other, so any pairing of entries across arrays by index is left to the code that fills and
 * reads them. The constructors fix codes 65 and 4 for AbstractData.
 */
package com.privelix.empire.protocol.data.arena;

import com.privelix.protocol.data.AbstractData;

/**
 * 更换对手成功,返回更换后的对手列表. </br>(协议号65,功能号4)
 * 
 *
 */
public class ChangePlayerOk extends AbstractData {

	/**
	 * Plain int copied in and out; the class does no time conversion.
	 */
	private int coolDown;// 冷却时间,单位:秒,时间戳格式
	private int[] honorNum;// 权杖
	private int[] rodeoId;
	private int[] rodeoPlayerId;
	private int[] rodeoSex;
	private int[] rodeoLevel;
	private String[] rodeoName;
	private int[] rodeoRank;
	private int[] rodeoCombat;
	/**
	 * Unset arrays stay null, so a reader must handle null as well as empty arrays.
	 */
	private boolean[] isRobot;	// 是否机器人
	/**
	 * 妆容数量
	 */
	private int[] animationIndexCount;
	/**
	 * 妆容代码
	 */
	private String[] animationIndexCode;

	public ChangePlayerOk(int i, int j) {
		super((byte) 65, (byte) 4,
				i, j);
	}

	public ChangePlayerOk() {
		super((byte) 65, (byte) 4);
	}

	public int getCoolDown() {
		return coolDown;
	}

	public void setCoolDown(int coolDown) {
		this.coolDown = coolDown;
	}

	public int[] getHonorNum() {
		return honorNum;
	}

	public void setHonorNum(int[] honorNum) {
		this.honorNum = honorNum;
	}

	public int[] getRodeoId() {
		return rodeoId;
	}

	public void setRodeoId(int[] rodeoId) {
		this.rodeoId = rodeoId;
	}

	public int[] getRodeoPlayerId() {
		return rodeoPlayerId;
	}

	public void setRodeoPlayerId(int[] rodeoPlayerId) {
		this.rodeoPlayerId = rodeoPlayerId;
	}

	public int[] getRodeoSex() {
		return rodeoSex;
	}

	public void setRodeoSex(int[] rodeoSex) {
		this.rodeoSex = rodeoSex;
	}

	public int[] getRodeoLevel() {
		return rodeoLevel;
	}

	public void setRodeoLevel(int[] rodeoLevel) {
		this.rodeoLevel = rodeoLevel;
	}

	public String[] getRodeoName() {
		return rodeoName;
	}

	public void setRodeoName(String[] rodeoName) {
		this.rodeoName = rodeoName;
	}

	public int[] getRodeoRank() {
		return rodeoRank;
	}

	public void setRodeoRank(int[] rodeoRank) {
		this.rodeoRank = rodeoRank;
	}

	public int[] getRodeoCombat() {
		return rodeoCombat;
	}

	public void setRodeoCombat(int[] rodeoCombat) {
		this.rodeoCombat = rodeoCombat;
	}

	public boolean[] getIsRobot() {
		return isRobot;
	}

	public void setIsRobot(boolean[] isRobot) {
		this.isRobot = isRobot;
	}

	public int[] getAnimationIndexCount() {
		return animationIndexCount;
	}

	public void setAnimationIndexCount(int[] animationIndexCount) {
		this.animationIndexCount = animationIndexCount;
	}

	public String[] getAnimationIndexCode() {
		return animationIndexCode;
	}

	public void setAnimationIndexCode(String[] animationIndexCode) {
		this.animationIndexCode = animationIndexCode;
	}
	
}
