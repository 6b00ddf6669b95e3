/*
 * Describes one buff applied in battle. Integer codes 0 to 20 name the stat or behavior a buff can
 * change, such as base or special HP, attack and defense, crit rate, damage kinds and immunity.
 * Two timing codes say whether its duration counts rounds or counts actions, as with poison or
 * burning. Each instance carries its own type, remaining time, effect and value, set through plain
 * setters.
 */
package com.privelix.empire.world.battle;

public class BattleEffect {
	/** 基础血量 */
	public static final int BASECHP = 0;
	/** 必气血量 */
	public static final int BASEAHP = 1;
	/** 基础攻击 */
	public static final int BASECATK = 2;
	/** 必气攻击 */
	public static final int BASEAATK = 3;
	/** 基础防御 */
	public static final int BASECDF = 4;
	/** 必气防御 */
	public static final int BASEADF = 5;
	/** 暴击率 */
	public static final int CRITRATE = 6;
	/** 攻速 */
	public static final int ASP = 7;
	/** 基础物理攻击范围 */
	public static final int BASECSCOPE = 8;
	/** 必气攻击范围 */
	public static final int BASEASCOPE = 9;
	/** 固定伤害 */
	public static final int FIXEDHURT = 10;
	/** 倍率伤害 */
	public static final int HURTRATIO = 11;
	/** 追加伤害 */
	public static final int HURTAPPEND = 12;
	/** 固定伤害（针对BOSS这类怪物） */
	public static final int BFIXEDHURT = 13;
	/** 倍率伤害（针对BOSS这类怪物） */
	public static final int BHURTRATIO = 14;
	/** 追加伤害（针对BOSS这类怪物） */
	public static final int BHURTAPPEND = 15;
	/** 爆炸次数 */
	public static final int BOMBNUM = 16;
	/** 多段攻击（固定次数） */
	public static final int ATTACKTIMES = 17;
	/** 回复气血 */
	public static final int REVERSION = 18;
	/** 召唤类技能伤害：百分比计算 */
	public static final int PETHURTRATIO = 19;
	/** 免疫各种buff效果 */
	public static final int IMMUNITYBUFF = 20;

	/** 按照回合计算的buff效果时间类型 */
	public static final int TIMING_TYPE_ROUND = 0;
	/** 按照执行操作次数，中毒、燃烧等伤血的时间结算类型 */
	public static final int TIMING_TYPE_TIMES = 1;

	/** BUFF类型 */
	private int type;
	/** BUFF时间 */
	private int time;
	/** BUFF效果 */
	private int effect;
	/** BUFF计算值 */
	private int value;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public int getEffect() {
		return effect;
	}

	public void setEffect(int effect) {
		this.effect = effect;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	/**
	 * Subtracts from the remaining time with no lower bound, so time 2 minus 3 leaves -1; nothing
	 * here marks the buff as expired.
	 */
	public void remTime(int time) {
		this.time -= time;
	}
}
