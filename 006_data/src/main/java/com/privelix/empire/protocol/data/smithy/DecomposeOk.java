/*
 * Reply to equipment decomposition; it declares no fields and passes only its two byte codes to
 * AbstractData.
 */
package com.privelix.empire.protocol.data.smithy;

import com.privelix.protocol.data.AbstractData;

/**
 * 
 * 分解装备返回数据
 * 
 *
 *
 */
public class DecomposeOk extends AbstractData {

	/**
	 * 初始化消息数据
	 * @param serno
	 */
	public DecomposeOk(int serno,int transitNo){
		super((byte)0x55,(byte)0x26,serno,transitNo);
	}
	
	/**
	 * 初始化消息数据 
	 */
	public DecomposeOk(){
		super((byte)0x55,(byte)0x26);
	}
	
	
	
}
