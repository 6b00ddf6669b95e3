package com.privelix.empire.world.common.util;

/**
 * <b>功能：</b>功能属性类型id<br>
 * <b>用法：</b>见元素说明<br>
 */
public class PropertyType {
	/**
	 * These ids are plain ints compared by value, so each must stay unique across this class.
	 */
	public static final int HP = 1;				//生命
	public static final int HP_MAX = 2;				//生命上限
	public static final int ATTACK = 3;			//攻击
	public static final int DEFEND = 4;			//防御
	public static final int CRIT = 5;			//暴击
	public static final int CRIT_RATE = 6;		//暴击伤害
	public static final int REDUCECRIT = 7;		//抗暴击
	public static final int REDUCECRIT_RATE = 8;//抗暴击伤害
	public static final int PHYSIQUE = 9;		//体力
	public static final int POWER = 10;   		//力量
	public static final int ARMOR = 11;        	//护甲
	public static final int AGILITY = 12;     	//敏捷
	public static final int LUCK = 13;        	//运气
	public static final int CURRENT_PHYSICAL = 14;//当前体力
	public static final int PHYSICAL_MAX = 15;//体力上限
	public static final int CURRENT_ANGER = 16;//当前怒气
	public static final int ANGER_GROWTH = 17;//怒气成长性
	public static final int RANGE = 18;//射程
	public static final int WRECKDEFENSE = 19;//破击
	public static final int INJURYFREE = 20;//普攻免伤
	
	//随机奖励属性
	public static final int GOLD_PERCENT = 30;  //金币奖励
	/**
	 * Ids 30 to 34 are the random reward attributes.
	 */
	public static final int EXP_PERCENT = 31;  //经验奖励
	public static final int DIAMOND_PERCENT = 32;  //钻石奖励
	public static final int TILI_PERCENT = 33;  //体力奖励
	
	/**
	 * This id also means an experience reward but is a separate id from EXP_PERCENT.
	 */
	public static final int EXP2_PERCENT = 34;  //经验奖励
}
