/*
 * Message under the pair 72 and 3 that carries one log file name. The name is null after either
 * constructor until setLogfilename assigns it.
 */
package com.privelix.empire.protocol.data.errorlog;

import com.privelix.protocol.data.AbstractData;

/**
 * 拉取文件内容
 *
 */
public class GetLog extends AbstractData {

	public GetLog(int sessionId, int serial) {
		super((byte) 72, (byte) 3, sessionId, serial);
	}

	public GetLog() {
		super((byte) 72, (byte) 3);
	}
	
	private String logfilename;		//要获取的文件名

	public String getLogfilename() {
		return logfilename;
	}

	public void setLogfilename(String logfilename) {
		this.logfilename = logfilename;
	}

}
