/*
 * Sorts combats by current CTB, highest first; compare(80, 50) returns 50-80 = -30, so 80 comes
 * first.
 */
package com.privelix.empire.world.battle;

import java.util.Comparator;

/**
 * 按当前CTB值降序排列的比较器
 * 
 */
public class CombatComparator implements Comparator<Combat> {
	@Override
	public int compare(Combat combat1, Combat combat2) {
		return combat2.getNowCTB() - combat1.getNowCTB();
	}
}
