/*
 * Holds the data of one mine-pass message: the stage id, remaining hp and time, hit and kill
 * counters, and int arrays for items and per-round player changes. Both constructors pass the byte
 * codes 0x57 and 0x09 to AbstractData, and the first also passes a session id and serial number.
 */
package com.privelix.empire.protocol.data.treasure;

import com.privelix.protocol.data.AbstractData;

public class PassMine extends AbstractData {
	//当前关卡ID
	private int pointsId;
	//剩余hp
	private int hp;
	//剩余时间
	private int consumeTime;
	//连续命中次数
	private int hitNum;
	//双杀数
	private int doublekill;
	//技能杀敌数
	private int killbyskill;
	//普攻杀敌数
	private int killbygun;
	//杀怪数
	private int killMonster;
    // 物品ID集合
    private int[] itemId;
    // 物品数量
    private int[] itemNum;
    //玩家每回合的属性变化
    private int[] playerProperty;

	public PassMine(int sessionId, int serial) {
		super((byte)0x57, (byte)0x09, sessionId, serial);
	}

	public PassMine() {
		super((byte)0x57, (byte)0x09);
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

	/**
	 * Returns the held array itself, so a caller who edits it changes this object's data, and it
	 * is null if never set.
	 */
	public int[] getItemId() {
		return itemId;
	}

	/**
	 * Keeps the caller's array itself rather than a copy, so later writes to that array show
	 * through this object, and the other array setters behave the same way.
	 */
	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public int[] getItemNum() {
		return itemNum;
	}

	/**
	 * itemId and itemNum are separate arrays, and nothing here checks that their lengths match.
	 */
	public void setItemNum(int[] itemNum) {
		this.itemNum = itemNum;
	}

	public int[] getPlayerProperty() {
		return playerProperty;
	}

	public void setPlayerProperty(int[] playerProperty) {
		this.playerProperty = playerProperty;
	}


}
