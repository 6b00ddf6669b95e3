/*
 * Declares no fields; each constructor passes the bytes 63 and 44, and one of them also passes
 * session and id.
 */
package com.privelix.empire.protocol.data.trio;

import com.privelix.protocol.data.AbstractData;

public class GetTourWorshipLog extends AbstractData{

	public GetTourWorshipLog() {
		super((byte) 63,(byte) 44);
	}

	public GetTourWorshipLog(int session, int id) {
		super((byte) 63,(byte) 44,session,id);
	}

}
