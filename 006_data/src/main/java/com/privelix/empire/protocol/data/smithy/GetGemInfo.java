/*
 * Request for the gem refining list that holds the same body position and recipe index fields as
 * GemsCompound but passes 0x29 instead of 0x21 as its second byte code.
 */
package com.privelix.empire.protocol.data.smithy;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取宝石精炼列表请求
 * 
 */
public class GetGemInfo extends AbstractData {

	private int bodyType; 			  			// 身体位置  
	private int index; 						  	// 配方index
	/**
	 * 初始化消息数据
	 * 
	 * @param serno
	 */
	public GetGemInfo(int serno,int transitNo) {
		super((byte) 0x55, (byte) 0x29, serno,transitNo);
	}

	/**
	 * 初始化消息数据
	 */
	public GetGemInfo() {
		super((byte) 0x55, (byte) 0x29);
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
	 * Stored unchecked, so any int, including a negative one, is kept as given.
	 */
	public void setIndex(int index) {
		this.index = index;
	}
}
