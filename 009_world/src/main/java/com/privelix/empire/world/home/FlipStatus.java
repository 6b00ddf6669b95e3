package com.privelix.empire.world.home;

/**
 * 翻转状态
 * 
 *
 */
public interface FlipStatus {
	/**
	 * Stored into Building.status by HomeMap.move.
	 */
	byte FRONT = 0; // 正面
	byte BACK = 1; // 反面
}
