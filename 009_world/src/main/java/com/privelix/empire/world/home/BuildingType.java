package com.privelix.empire.world.home;

/**
 * 建筑类型
 * 
 *
 */
public interface BuildingType {
	/**
	 * Type codes of a building, as bytes.
	 */
	byte MAIN = 0;// 主城（主堡、基因房）
	byte FUNCTION = 1;// 功能建筑(科研、工业、)
	byte DECORATION = 2;// 装饰
	byte SUNDRIES = 3;// 杂物(间谍)
}
