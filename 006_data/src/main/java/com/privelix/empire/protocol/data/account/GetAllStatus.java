/*
 * A message with no fields of its own. Both constructors pass AbstractData the bytes 0x0A, 0x1F,
 * the (10,31) of its doc comment.
 */
package com.privelix.empire.protocol.data.account;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取角色所有可领取信息(10,31)
 *
 */
public class GetAllStatus extends AbstractData {

	public GetAllStatus(int sequenceId , int sourceId ){
		super((byte)0x0A, (byte)0x1F, sequenceId , sourceId );
	}
	public GetAllStatus(){
		super((byte)0x0A, (byte)0x1F );
	}

}
