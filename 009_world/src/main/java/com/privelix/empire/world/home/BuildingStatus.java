package com.privelix.empire.world.home;

/**
 * 建筑物状态
 * 
 *
 */
public interface BuildingStatus {
	/**
	 * Values are stored in Building.buildingStatus; valueOf only ever sets 0 or 1.
	 */
	byte STATUS_0 = 0;// 可建造
	byte STATUS_1 = 1;// 建造中
	byte STATUS_2 = 2;// 已完成
	byte STATUS_3 = 3;// 引爆
	byte STATUS_4 = 4;// 已拆除
	byte STATUS_5 = 5;// 可移除（只要消耗原材料，建筑类型为装饰的可直接移除）
}
