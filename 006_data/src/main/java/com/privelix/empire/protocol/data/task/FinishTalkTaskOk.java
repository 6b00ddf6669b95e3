/*
 * Reply to finishing a talk task, with no fields of its own; bytes 20 and 11 are 0x14 and 0x0B,
 * the documented 140B.
 */
package com.privelix.empire.protocol.data.task;

import com.privelix.protocol.data.AbstractData;

public class FinishTalkTaskOk extends AbstractData {
	/**
	 * 完成对话任务返回<br/>
	 * 协议号:140B <br/>
	 */
	
	public FinishTalkTaskOk(int serial, int version) {
		super((byte) 20, (byte) 11, serial, version);
	}

	public FinishTalkTaskOk() {
		super((byte) 20, (byte) 11);
	}

	
	
	
}
