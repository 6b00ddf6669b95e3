/*
 * Result message built on AbstractData with the byte pair 112, 5, holding two int fields and four
 * int arrays. It can be filled in one step by valueOf or field by field through the setters, and
 * read back through the getters. No field is checked or copied, so the object holds exactly the
 * references it was given.
 */
package com.privelix.empire.protocol.data.awake;

import com.privelix.protocol.data.AbstractData;

public class AwakeSoulTrainOk extends AbstractData {
	private int[] baseExp;
	private int currentExp;
	private int currentLevel;
	private int[] randomMultiple;
	private int[] preLevel;
	private int[] level;

	public AwakeSoulTrainOk(int sessionId, int serial) {
		super((byte) 112, (byte) 5, sessionId, serial);
	}

	public AwakeSoulTrainOk() {
		super((byte) 112, (byte) 5);
	}

	/**
	 * Builds the message through the constructor without session id and serial, then assigns the
	 * six arguments straight to the fields. Arrays are stored by reference, so a caller that
	 * reuses an array after this call also changes the message.
	 */
	public static AwakeSoulTrainOk valueOf(int[] baseExp, int currentExp, int currentLevel, int[] randomMultiple, int[] preLevel, int[] level) {
		AwakeSoulTrainOk vo = new AwakeSoulTrainOk();
		vo.baseExp = baseExp;
		vo.currentExp = currentExp;
		vo.currentLevel = currentLevel;
		vo.randomMultiple = randomMultiple;
		vo.preLevel = preLevel;
		vo.level = level;
		return vo;
	}

	public int[] getBaseExp() {
		return baseExp;
	}

	public void setBaseExp(int[] baseExp) {
		this.baseExp = baseExp;
	}

	public int getCurrentExp() {
		return currentExp;
	}

	public void setCurrentExp(int currentExp) {
		this.currentExp = currentExp;
	}

	public int getCurrentLevel() {
		return currentLevel;
	}

	public void setCurrentLevel(int currentLevel) {
		this.currentLevel = currentLevel;
	}

	public int[] getRandomMultiple() {
		return randomMultiple;
	}

	public void setRandomMultiple(int[] randomMultiple) {
		this.randomMultiple = randomMultiple;
	}

	public int[] getPreLevel() {
		return preLevel;
	}

	public void setPreLevel(int[] preLevel) {
		this.preLevel = preLevel;
	}

	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}
}
