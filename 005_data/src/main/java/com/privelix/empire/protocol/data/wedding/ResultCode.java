/*
 * Carries one result code byte under fixed bytes 84 and 41; the meaning of each code value is not
 * defined in this class.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class ResultCode extends AbstractData {

	private byte code;
	
	public ResultCode(int world, int flow) {
		super((byte) 84, (byte) 41, world, flow);
	}

	public ResultCode() {
		super((byte) 84, (byte) 41);
	}

	public byte getCode() {
		return code;
	}

	public void setCode(byte code) {
		this.code = code;
	}
	
}
