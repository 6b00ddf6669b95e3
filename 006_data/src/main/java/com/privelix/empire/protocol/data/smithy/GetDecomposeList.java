/*
 * Request for the list of decomposable items; it declares no fields and passes only its byte codes
 * to AbstractData.
 */
package com.privelix.empire.protocol.data.smithy;

import com.privelix.protocol.data.AbstractData;

/**
 * 
 * 获取分解道具列表请求<br>
 * 根据请求查找可分解道具列表数据
 * 
 *
 *
 */
public class GetDecomposeList extends AbstractData {

	/**
	 * 初始化消息数据
	 * @param serno
	 */
	public GetDecomposeList(int serno,int transitNo){
		super((byte)0x55,(byte)0x27,serno,transitNo);
	}
	
	/**
	 * 初始化消息数据 
	 */
	public GetDecomposeList(){
		super((byte)0x55,(byte)0x27);
	}
	
	
	
}
