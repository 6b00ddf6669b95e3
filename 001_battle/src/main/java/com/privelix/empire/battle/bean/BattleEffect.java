/*
 * Numeric code table and a mutable record for one battle effect. The static constants give the
 * values stored in the type field. An instance carries that code together with a remaining
 * duration, an effect id and a magnitude, and remTime counts the duration down.
 */
package com.privelix.empire.battle.bean;

public class BattleEffect
{
	/**
	 * Type codes run consecutively from 0 to 27. Most attributes come as a pair of a flat value
	 * and a percentage, such as BASECHP 0 and BASEAHP 1.
	 */
	public final static int BASECHP = 0;// 基础血量:
										// 影响同一类属性或多个类属性,持续回合数越长,战斗效果越好
	public final static int BASEAHP = 1;// 血量百分比:
										// 影响同一类属性或多个类属性,持续回合数越长,战斗效果越好
	public final static int BASECATK = 2;// 基础物攻:
											// 影响同一类属性或多个类属性,持续回合数越长,战斗效果越好
	public final static int BASEAATK = 3;// 物攻百分比:
											// 影响同一类属性或多个类属性,持续回合数越长,战斗效果越好
	public final static int BASECDF = 4;// 基础防御:
										// 影响同一类属性或多个类属性,持续回合数越长,战斗效果越好
	public final static int BASEADF = 5;// 防御百分比:
										// 影响同一类属性或多个类属性,持续回合数越长,战斗效果越好
	public final static int CRITRATEADD = 6;// 增加暴击率:
											// 每X回合影响同一类属性或多个类属性,持续回合数越长,战斗效果越好
	public final static int ASP = 7;// 速度:
									// 影响同一类属性或多个类属性,持续回合数越长,战斗效果越好
	public final static int BASECSCOPE = 8;// 基础物攻范围:
											// 影响同一个或多个属性,释放次数越多,战斗效果越好
	public final static int BASEASCOPE = 9;// 物攻范围百分比:
											// 影响同一个或多个属性,释放次数越多,战斗效果越好
	public final static int FIXEDHURT = 10;//固定值伤害
	public final static int HURTRATIO = 11;//伤害比例
	public final static int HURTAPPEND = 12;//伤害追加
	public final static int BFIXEDHURT = 13;//承受固定值伤害
	public final static int BHURTRATIO = 14;//承受伤害比例
	public final static int BHURTAPPEND = 15;//承受追加伤害
	public final static int BOMBNUM = 16;//爆炸次数
	public final static int ATTACKTIMES = 17;//攻击次数
	public final static int REVERSION = 18;//回复效果:回血,回复怒气,排斗值
	public final static int PETHURTRATIO = 19;//宠物伤害比例
	public final static int IMMUNITYBUFF = 20;//免疫xx种状态
	public final static int BECRITRATEADD = 21;//被暴击率增加
	public final static int CRITHURTRATE = 22;//暴击伤害加成
	public final static int BECRITHURTRATE = 23;//被暴击伤害加成
	public final static int CRITHURTADD = 24;//暴击伤害追加
	public final static int BECRITHURTADD = 25;//被暴击伤害追加
	public final static int CURINGADD = 26;//治疗性效果增加
	public final static int HURTRATIOB = 27;//预留类型，施加在技能上的物理/魔法攻击加成
	/**
	 * Timing codes form their own numbering, so 0 here is unrelated to type code 0 (BASECHP).
	 */
	public final static int TIMING_TYPE_ROUND = 0;// 回合;
	public final static int TIMING_TYPE_TIMES = 1;// 次;

	private int type;// 效果类型(如加血,加怒气等)
	/**
	 * Remaining duration, lowered in place by remTime.
	 */
	private int time;// 效果时间(回合数,触发次数等)
	private int effect;// 效果
	private int value;// 数值

	

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public int getTime()
	{
		return time;
	}

	public void setTime(int time)
	{
		this.time = time;
	}

	public int getEffect()
	{
		return effect;
	}

	public void setEffect(int effect)
	{
		this.effect = effect;
	}

	public int getValue()
	{
		return value;
	}

	public void setValue(int value)
	{
		this.value = value;
	}

	/**
	 * 方法描述：回合减少
	 */
	public void remTime(int time)
	{
		// No lower bound is applied, so time 2 minus 3 leaves -1; anything reading time has to
		// treat values at or below zero itself.
		this.time -= time;
	}
}
