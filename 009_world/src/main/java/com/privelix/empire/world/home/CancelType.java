package com.privelix.empire.world.home;

/**
 * 撤销类型
 * 
 *
 */
public interface CancelType {
	/** 自家-全部撤回 */
	byte TYPE_1 = 1;
	/** 自家-撤回一个 */
	byte TYPE_2 = 2;
	/** 他家-开打偷窃 */
	byte TYPE_3 = 3;
}
