/*
 * Message under byte pair 112, 9 that gathers five arrays, five int values and one byte in a
 * single object, each with a plain getter and setter. Nothing is computed or validated. Arrays are
 * held by reference and stay null until set, and unset numbers read 0.
 */
package com.privelix.empire.protocol.data.awake;

import com.privelix.protocol.data.AbstractData;

public class GetAwakeInfoOk extends AbstractData {
	private int[] awakeConfigId;
	/**
	 * task holds strings while the arrays beside it hold numbers, so its entries travel as text.
	 */
	private String[] task;
	/**
	 * Entries are bytes rather than ints, so each must lie between -128 and 127.
	 */
	private byte[] status;
	private int[] taskConfigId;
	private int[] progress;
	private int soulLevel;
	private int soulExp;
	/**
	 * A single byte for the whole message, unlike the per-entry status array, so only values from
	 * -128 to 127 fit.
	 */
	private byte suitDrawStatus;
	private int[] talentId;
	private int skill;
	private int evolve;

	public GetAwakeInfoOk(int sessionId, int serial) {
		super((byte) 112, (byte) 9, sessionId, serial);
	}

	public GetAwakeInfoOk() {
		super((byte) 112, (byte) 9);
	}

	public int[] getAwakeConfigId() {
		return awakeConfigId;
	}

	public void setAwakeConfigId(int[] awakeConfigId) {
		this.awakeConfigId = awakeConfigId;
	}

	public String[] getTask() {
		return task;
	}

	public void setTask(String[] task) {
		this.task = task;
	}

	public byte[] getStatus() {
		return status;
	}

	public void setStatus(byte[] status) {
		this.status = status;
	}

	public int[] getTaskConfigId() {
		return taskConfigId;
	}

	public void setTaskConfigId(int[] taskConfigId) {
		this.taskConfigId = taskConfigId;
	}

	public int[] getProgress() {
		return progress;
	}

	public void setProgress(int[] progress) {
		this.progress = progress;
	}

	public int getSoulLevel() {
		return soulLevel;
	}

	public void setSoulLevel(int soulLevel) {
		this.soulLevel = soulLevel;
	}

	public int getSoulExp() {
		return soulExp;
	}

	public void setSoulExp(int soulExp) {
		this.soulExp = soulExp;
	}

	public byte getSuitDrawStatus() {
		return suitDrawStatus;
	}

	public void setSuitDrawStatus(byte suitDrawStatus) {
		this.suitDrawStatus = suitDrawStatus;
	}

	public int[] getTalentId() {
		return talentId;
	}

	public void setTalentId(int[] talentId) {
		this.talentId = talentId;
	}

	public int getSkill() {
		return skill;
	}

	public void setSkill(int skill) {
		this.skill = skill;
	}

	public int getEvolve() {
		return evolve;
	}

	public void setEvolve(int evolve) {
		this.evolve = evolve;
	}
}
