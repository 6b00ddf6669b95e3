/*
 * Plain record of a buff held by a player: buff id, effect id, type, level and an end time, where
 * 0 marks a permanent buff. No expiry check is made here.
 */
package com.privelix.empire.battle.bean;

/**
 * 
 * 类描述：玩家身上的Buff信息
 * 
 */
public class PlayerBuffInfo
{
	private int buffId;// buff表ID
	private int effectId;// 效果ID
	private int buffType;// buff类型(0-精神领袖buff)
	/**
	 * Level -1 and endTime 0 are separate markers for permanence, and nothing here keeps the two
	 * consistent.
	 */
	private int buffLevel;// buff等级(-1-永久)
	private long endTime;// 结束时间(0-永久)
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
