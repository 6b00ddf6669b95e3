/*
 * A message with no fields of its own. Both constructors give AbstractData the bytes 0x43, 0x26,
 * the (67,38) of its doc comment.
 */
package com.privelix.empire.protocol.data.activities;

import com.privelix.protocol.data.AbstractData;

/**
 * 月卡信息请求(67,38)
 *
 */
public class GetMonthCardInfo extends AbstractData {

	public GetMonthCardInfo(int sequenceId , int sourceId ){
		super((byte)0x43, (byte)0x26, sequenceId , sourceId );
	}
	public GetMonthCardInfo(){
		super((byte)0x43, (byte)0x26 );
	}

}
