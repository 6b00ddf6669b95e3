/*
 * A message with no fields of its own. Both constructors pass AbstractData the bytes 0x0A, 0x1D,
 * written (10,29) in the doc comment.
 */
package com.privelix.empire.protocol.data.account;

import com.privelix.protocol.data.AbstractData;

/**
 * 绑定账号成功(10,29)
 *
 */
public class BindingOk extends AbstractData {

	public BindingOk(int sequenceId , int sourceId ){
		super((byte)0x0A, (byte)0x1D, sequenceId , sourceId );
	}
	public BindingOk(){
		super((byte)0x0A, (byte)0x1D );
	}

}
