/*
 * Byte codes 1 to 6 naming the condition an awake task checks: level, fighting power, arena rank,
 * ranking floor cleared, main map cleared, or opens of the awake soul screen.
 */
package com.privelix.empire.world.awake;

public interface AwakeTaskType {
	/** 达到xx等级 */
	public static final byte LEVEL = 1;
	/** 人物战力达到xx */
	public static final byte FIGHTING = 2;
	/** 竞技场排名小于xx */
	public static final byte SPORT_LEVEL = 3;
	/** 名将排行xx层通关 */
	public static final byte RANK_LEVEL = 4;
	/** 主线地图xx通关 */
	public static final byte PASS_MAP = 5;
	/** 唤魂主界面开启次数达到xx次 */
	public static final byte AWAKE_SOUL_LEVEL = 6;

}
