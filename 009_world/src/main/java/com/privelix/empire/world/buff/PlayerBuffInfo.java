/*
 * Holds a buff on a player as plain data: the buff and effect ids, the type and level, and the end
 * time as a long. It has no logic of its own, and every field is read and written only through its
 * getters and setters.
 */
package com.privelix.empire.world.buff;

public class PlayerBuffInfo{
	private int buffId;
	private int effectId;
	private int buffType;
	private int buffLevel;
	private long endTime;

	public int getBuffId() {
		return buffId;
	}
	public void setBuffId(int buffId) {
		this.buffId = buffId;
	}
	public int getEffectId() {
		return effectId;
	}
	public void setEffectId(int effectId) {
		this.effectId = effectId;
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
	public long getEndTime() {
		return endTime;
	}
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	
	
}
