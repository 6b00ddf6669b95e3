/*
 * A message with no fields of its own. Its two constructors pass AbstractData the bytes 0x0A,
 * 0x19, written (10,25) in the doc comment.
 */
package com.privelix.empire.protocol.data.account;

import com.privelix.protocol.data.AbstractData;

/**
 * 更新成功(10,25)
 *
 */
public class UpdateAccountInfoOk extends AbstractData {

	public UpdateAccountInfoOk(int sequenceId , int sourceId ){
		super((byte)0x0A, (byte)0x19, sequenceId , sourceId );
	}
	public UpdateAccountInfoOk(){
		super((byte)0x0A, (byte)0x19 );
	}

}
