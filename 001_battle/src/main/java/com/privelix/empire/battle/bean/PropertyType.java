package com.privelix.empire.battle.bean;

/**
 * Attribute id codes. They start at 1, so 0 is not a valid property.
 */
public class PropertyType
{
	// 生命值
	public final static int HP = 1;
	// 最大生命值
	public final static int HP_MAX = 2;
	// 攻击力
	public final static int ATTACK = 3;
	// 防御力
	public final static int DEFEND = 4;
	// 暴击
	public final static int CRIT = 5;
	// 暴击率
	public final static int CRIT_RATE = 6;
	// 反暴击
	public final static int REDUCECRIT = 7;
	// 反暴击率
	public final static int BECECRIT_RATE = 8;
	// 体质
	public final static int PHYSIQUE = 9;
	// 力量
	public final static int POWER = 10;
	// 护甲
	public final static int ARMOR = 11;
	// 敏捷
	public final static int AGILITY = 12;
	// 幸运
	public final static int LUCK = 13;
	// 当前体力值
	public final static int CURRENT_PHYSICAL = 14;
	// 体力上限
	public final static int PHYSICAL_MAX = 15;
	// 当前怒气值
	public final static int CURRENT_ANGER = 16;
	// 怒气加速度
	public final static int ANGER_GROWTH = 17;
	//范围
	public final static int RANGE = 18;
	//破防
	public final static int WRECKDEFENSE = 19;
	//免伤
	public final static int INJURYFREE = 20;

}
