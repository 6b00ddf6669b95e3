package com.privelix.empire.world.home;

/**
 * 排行榜类型
 * 
 *
 */
public interface RankType {
	/** 小偷拔尖 */
	byte TYPE_1 = 1;
	/** 地主老财 */
	byte TYPE_2 = 2;
	/** 新城建设 */
	byte TYPE_3 = 3;
}
