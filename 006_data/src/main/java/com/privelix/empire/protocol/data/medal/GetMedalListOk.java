/*
 * Reply with five scalar totals (attack, defense, HP, crit and accuracy), a medal list held as one
 * array for each property, and two arrays for bonuses. Both constructors pass 88 and 2 to
 * AbstractData. The totals default to 0 and the arrays to null until set. Each setter stores the
 * given array reference, and each getter returns that same reference.
 */
package com.privelix.empire.protocol.data.medal;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取勋章列表回馈
 */
public class GetMedalListOk extends AbstractData {
	/**
	 * These five are single values for the whole reply, not one per medal, so they are plain ints
	 * rather than arrays.
	 */
	private int allAttack; // 攻击
	private int allDefense; // 防御
	private int allHp; // 生命
	private int allCrit; // 暴击
	private int allAccurate; // 命中

	private int[] medalId; // 勋章ID
	private String[] medalName; // 勋章名字
	private String[] medalNameIcon; // 勋章名字图标
	private String[] medalIcon; // 勋章图标
	/**
	 * The finished count and the total count are stored as separate arrays, and the class computes
	 * no progress figure from them.
	 */
	private int[] medalFinishCount; // 勋章已完成条件数量
	private int[] medalAllCount; // 勋章所需完成条件总数量
	/**
	 * Kept alongside medalStatus, whose own comment lists activation among its states. The class
	 * does not keep the two in step, so a writer sets both.
	 */
	private boolean[] medalIsActivation; // 是否激活
	private int[] medalStatus; // 勋章状态（购买、佩戴、激活、完毕）

	private int[] medalAddCount; // 加成数量
	/**
	 * A String array, while medalAddCount is an int array, so the added attribute values arrive as
	 * text.
	 */
	private String[] medalAddValue; // 所加属性值（对应”数量“）

	public GetMedalListOk(int serverModelId, int methodNo) {
		super((byte) 88, (byte) 2, serverModelId, methodNo);
	}

	public GetMedalListOk() {
		super((byte) 88, (byte) 2);
	}

	public int getAllAttack() {
		return allAttack;
	}

	public void setAllAttack(int allAttack) {
		this.allAttack = allAttack;
	}

	public int getAllDefense() {
		return allDefense;
	}

	public void setAllDefense(int allDefense) {
		this.allDefense = allDefense;
	}

	public int getAllHp() {
		return allHp;
	}

	public void setAllHp(int allHp) {
		this.allHp = allHp;
	}

	public int getAllCrit() {
		return allCrit;
	}

	public void setAllCrit(int allCrit) {
		this.allCrit = allCrit;
	}

	public int getAllAccurate() {
		return allAccurate;
	}

	public void setAllAccurate(int allAccurate) {
		this.allAccurate = allAccurate;
	}

	public int[] getMedalId() {
		return medalId;
	}

	public void setMedalId(int[] medalId) {
		this.medalId = medalId;
	}

	public String[] getMedalName() {
		return medalName;
	}

	public void setMedalName(String[] medalName) {
		this.medalName = medalName;
	}

	public String[] getMedalNameIcon() {
		return medalNameIcon;
	}

	public void setMedalNameIcon(String[] medalNameIcon) {
		this.medalNameIcon = medalNameIcon;
	}

	public String[] getMedalIcon() {
		return medalIcon;
	}

	public void setMedalIcon(String[] medalIcon) {
		this.medalIcon = medalIcon;
	}

	public int[] getMedalFinishCount() {
		return medalFinishCount;
	}

	public void setMedalFinishCount(int[] medalFinishCount) {
		this.medalFinishCount = medalFinishCount;
	}

	public int[] getMedalAllCount() {
		return medalAllCount;
	}

	public void setMedalAllCount(int[] medalAllCount) {
		this.medalAllCount = medalAllCount;
	}

	public boolean[] getMedalIsActivation() {
		return medalIsActivation;
	}

	public void setMedalIsActivation(boolean[] medalIsActivation) {
		this.medalIsActivation = medalIsActivation;
	}

	public int[] getMedalStatus() {
		return medalStatus;
	}

	public void setMedalStatus(int[] medalStatus) {
		this.medalStatus = medalStatus;
	}

	public int[] getMedalAddCount() {
		return medalAddCount;
	}

	public void setMedalAddCount(int[] medalAddCount) {
		this.medalAddCount = medalAddCount;
	}

	public String[] getMedalAddValue() {
		return medalAddValue;
	}

	public void setMedalAddValue(String[] medalAddValue) {
		this.medalAddValue = medalAddValue;
	}

}
