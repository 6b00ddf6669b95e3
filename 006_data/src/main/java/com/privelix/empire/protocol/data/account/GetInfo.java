/*
 * A message with no fields of its own. Both constructors give AbstractData the bytes 0x0A, 0x1A,
 * noted as (10,26) in the doc comment.
 */
package com.privelix.empire.protocol.data.account;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取个人信息(10,26)
 *
 */
public class GetInfo extends AbstractData {

	public GetInfo(int sequenceId , int sourceId ){
		super((byte)0x0A, (byte)0x1A, sequenceId , sourceId );
	}
	public GetInfo(){
		super((byte)0x0A, (byte)0x1A );
	}

}
