/*
 * Orders combatants by current CTB, highest first.
 */
package com.privelix.empire.battle.bean;

import java.util.Comparator;

/**
 * 
 * 类描述：按当前CTB值从大到小排序
 * 
 */
public class CombatComparator implements Comparator<Combat>
{

	@Override
	public int compare(Combat combat1, Combat combat2)
	{
		return combat2.getNowCTB() - combat1.getNowCTB();
	}

}
