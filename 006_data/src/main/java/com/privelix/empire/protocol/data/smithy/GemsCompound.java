/*
 * Request to refine gems that holds a body position and a recipe index; both constructors pass the
 * same byte code pair to AbstractData, and the first one also passes serno and transitNo.
 */
package com.privelix.empire.protocol.data.smithy;

import com.privelix.protocol.data.AbstractData;

/**
 * 宝石精炼请求数据
 * 
 */
public class GemsCompound extends AbstractData {

	private int bodyType; 			  			// 身体位置
	private int index; 						  	// 配方index
	/**
	 * 初始化消息数据
	 * 
	 * @param serno
	 */
	public GemsCompound(int serno,int transitNo) {
		super((byte) 0x55, (byte) 0x21, serno,transitNo);
	}
	/**
	 * 初始化消息数据
	 */
	public GemsCompound() {
		super((byte) 0x55, (byte) 0x21);
	}
	
	public int getBodyType() {
		return bodyType;
	}
	public void setBodyType(int bodyType) {
		this.bodyType = bodyType;
	}
	public int getIndex() {
		return index;
	}
	/**
	 * No bounds check here; any int is stored as given.
	 */
	public void setIndex(int index) {
		this.index = index;
	}
}
