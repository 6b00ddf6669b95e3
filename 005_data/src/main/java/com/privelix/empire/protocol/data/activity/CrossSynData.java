/*
 * Holds three int arrays (config ids, join types, targets) and an int reset flag on an
 * AbstractData base given the fixed byte pair 107 and 58. valueOf stores the array references it
 * receives without copying them or checking that their lengths match. isNeedReset reads the flag.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * @Description: 同步活动数据
 */
public class CrossSynData extends AbstractData{
	
	/** 活动配置id */
	private int[] configId;
	/** 参与类型 */
	private int[] joinType;
	/** 目标 */
	private int[] target;
	/** 是否重置 1重置，其他不重置*/
	private int reset;

	public static CrossSynData valueOf(int[] configId, int[] joinType, int[] target, int reset) {
		CrossSynData vo = new CrossSynData();
		vo.configId = configId;
		vo.joinType = joinType;
		vo.target = target;
		vo.reset = reset;
		return vo;
	}

	public CrossSynData(int sessionId, int serial) {
		super((byte) 107, (byte) 58, sessionId, serial);
	}

	public CrossSynData() {
		super((byte) 107, (byte) 58);
	}
	
	/**
	 * Only the exact value 1 counts as a reset; 0, 2 or -1 all return false.
	 */
	public boolean isNeedReset() {
		return this.reset == 1;
	}
	
	public int[] getConfigId() {
		return configId;
	}
	public void setConfigId(int[] configId) {
		this.configId = configId;
	}
	public int[] getJoinType() {
		return joinType;
	}
	public void setJoinType(int[] joinType) {
		this.joinType = joinType;
	}
	public int[] getTarget() {
		return target;
	}
	public void setTarget(int[] target) {
		this.target = target;
	}
	public int getReset() {
		return reset;
	}
	public void setReset(int reset) {
		this.reset = reset;
	}
	

}
