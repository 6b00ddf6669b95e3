/*
 * Byte codes for what a board cell triggers; RANDOM_EVENTS holds seven of them, without BOX or
 * RANDOM, so a random cell never yields a box or another random draw.
 */
package com.privelix.empire.world.forbiddenzone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 禁区(大轮盘)格子事件类型
 */
public class EventType {
	/** 挑战boss */
	public static final byte BOSS = 1;
	/** 发奖励 */
	public static final byte REWARD = 2;
	/** 宝箱 */
	public static final byte BOX = 3;
	/** 增加骰子次数 */
	public static final byte ADD_DICE = 4;
	/** 前进/后退 */
	public static final byte MOVE_5 = 5;
	/**
	 * MOVE_6 and MOVE_7 are move codes separate from MOVE_5, and both are listed in RANDOM_EVENTS.
	 */
	public static final byte MOVE_6 = 6;
	public static final byte MOVE_7 = 7;
	/** 随机事件 */
	public static final byte RANDOM = 8;
	/** 宝箱加速 */
	public static final byte BOX_SPEED_UP = 9;

	/** 随机事件格可随机到的事件 */
	public static final List<Byte> RANDOM_EVENTS = new ArrayList<Byte>(Arrays.asList(BOSS, REWARD, ADD_DICE, MOVE_5,
			MOVE_6, MOVE_7, BOX_SPEED_UP));
}
