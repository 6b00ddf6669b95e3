/*
 * Byte codes for an awake task's progress: 0 initialized, 1 generated, 2 finished.
 */
package com.privelix.empire.world.awake;

public interface AwakeTaskStatus {
	/** 初始化 */
	public static final byte INIT = 0;
	/** 已生成 */
	public static final byte GEN = 1;
	/** 已完成 */
	public static final byte FINISH = 2;

}
