/*
 * Tracks one buff during combat. Its settings are copied from a Buff at construction, and remTime
 * is then called with elapsed time. Each call counts down the remaining duration and reports how
 * many interval ticks fired. The time field carries the leftover time between calls, while
 * boutEffect and shootCombat hold the effects and the casting side attached to the buff.
 */
package com.privelix.empire.world.buff;

import com.privelix.empire.world.battle.BattleEffect;
import com.privelix.empire.world.battle.Combat;
import com.privelix.empire.world.bean.Buff;

import java.util.ArrayList;
import java.util.List;

public class BuffInfo {
	
	private int buffId;
	private int buffType;
	private int buffLevel;
	private int onsetType;
	private int effectId;
	private int disperse;

	private int interval;
	private int duration;
	/**
	 * Time that has elapsed but not yet produced a tick. When interval is at least 1, it stays
	 * below interval after each call.
	 */
	private int time;
	
	private Combat shootCombat;//释放方
	private List<BattleEffect> boutEffect = new ArrayList<BattleEffect>();
	
	public BuffInfo(Buff buff) {
		this.buffId = buff.getId();
		this.buffType = buff.getBuffType();
		this.buffLevel = buff.getBuffLevel();
		this.onsetType = buff.getOnsetType();
		this.effectId = buff.getEffectId();
		this.disperse = buff.getDisperse();
		this.interval = buff.getInterval();
		this.duration = buff.getDuration();
	}
	
	public int getBuffId() {
		return buffId;
	}

	public void setBuffId(int buffId) {
		this.buffId = buffId;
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

	public List<BattleEffect> getBoutEffect() {
		return boutEffect;
	}

	public void setBoutEffect(List<BattleEffect> boutEffect) {
		this.boutEffect = boutEffect;
	}

	public int getTime() {
		return time;
	}

	/**
	 * Returns the number of whole intervals completed during this step. Example: with duration 5,
	 * interval 2 and time 0, remTime(3) leaves duration 2 and time 1 and returns 1.
	 */
	public int remTime(int time) {
		if (duration >= time) {
			duration -= time;
		} else {
			// Once the buff runs out, only its remaining duration counts toward ticks. Example:
			// with duration 2, a step of 3 adds just 2 to time.
			time = duration;
			duration = 0;
		}
		this.time += time;
		// An interval below 1 means no periodic ticks, so 0 is returned while time keeps
		// accumulating.
		if(interval >= 1 && this.time >= interval){
			// Several ticks can fire in one step. Example: with time 7 and interval 2, the call
			// returns 3 and leaves time at 1.
			int ret = this.time / interval;
			this.time %= interval;
			return ret;
		}
		return 0;
	}

	public Combat getShootCombat() {
		return shootCombat;
	}

	public void setShootCombat(Combat shootCombat) {
		this.shootCombat = shootCombat;
	}

}
