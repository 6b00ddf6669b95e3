package com.privelix.empire.protocol.data.forging;

import com.privelix.protocol.data.AbstractData;

/**
 * <b>属性转移</b>
 * 
 * 
 */
public class MoveAttribute extends AbstractData {

	/**
	 * 构造函数
	 * 
	 * @param sessionId
	 * @param serial
	 */
	public MoveAttribute(int sessionId, int serial) {
		// Type 109, subtype 9.
		super((byte) 109, (byte) 9, sessionId, serial);
	}

	/**
	 * 构造函数
	 * 
	 */
	public MoveAttribute() {
		super((byte) 109, (byte) 9);
	}

	/** 资源装备ID */
	private int sourcePlayerItemId;
	/** 目标装备ID */
	private int targetPlayerItemId;

	/**
	 * 获取资源装备ID
	 * 
	 * @return sourcePlayerItemId
	 */
	public int getSourcePlayerItemId() {
		return sourcePlayerItemId;
	}

	/**
	 * 设置资源装备ID
	 * 
	 * @param sourcePlayerItemId
	 *            资源装备ID
	 */
	public void setSourcePlayerItemId(int sourcePlayerItemId) {
		this.sourcePlayerItemId = sourcePlayerItemId;
	}

	/**
	 * 获取目标装备ID
	 * 
	 * @return targetPlayerItemId
	 */
	public int getTargetPlayerItemId() {
		return targetPlayerItemId;
	}

	/**
	 * 设置目标装备ID
	 * 
	 * @param targetPlayerItemId
	 *            目标装备ID
	 */
	public void setTargetPlayerItemId(int targetPlayerItemId) {
		this.targetPlayerItemId = targetPlayerItemId;
	}

}
