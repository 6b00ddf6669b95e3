/*
 * Plain holder for one buff's settings: eight int fields, each 0 until its setter is called, with
 * nothing here validating or linking them.
 */
package com.privelix.empire.battle.bean;

/**
 * Buff definition sent by the world server; effectId names the Effect applied while it lasts.
 */
public class Buff {

	/**
	 * Distinct from buffType: Combat's immunity checks, isImmunityBuff and addImmunityBuff, take a
	 * type value, not this id.
	 */
	private int id;
	private int buffType;
	private int buffLevel;
	private int onsetType;
	private int effectId;
	private int disperse;
	/**
	 * interval and duration carry no unit here; the code that times buffs gives them their
	 * meaning.
	 */
	private int interval;
	private int duration;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getBuffType() {
		return buffType;
	}

	public void setBuffType(int buffType) {
		this.buffType = buffType;
	}

	public int getBuffLevel() {
		return buffLevel;
	}

	public void setBuffLevel(int buffLevel) {
		this.buffLevel = buffLevel;
	}

	public int getOnsetType() {
		return onsetType;
	}

	public void setOnsetType(int onsetType) {
		this.onsetType = onsetType;
	}

	public int getEffectId() {
		return effectId;
	}

	public void setEffectId(int effectId) {
		this.effectId = effectId;
	}

	public int getDisperse() {
		return disperse;
	}

	public void setDisperse(int disperse) {
		this.disperse = disperse;
	}

	public int getInterval() {
		return interval;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}
}
