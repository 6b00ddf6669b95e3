/*
 * Holds no fields; the constructors pass the bytes 63 and 17 to AbstractData, the second with
 * session and id.
 */
package com.privelix.empire.protocol.data.trio;

import com.privelix.protocol.data.AbstractData;

public class GetWorshipLog  extends AbstractData{

	public GetWorshipLog() {
		super((byte) 63,(byte) 17);
	}

	public GetWorshipLog(int session , int id) {
		super((byte) 63,(byte) 17, session, id);
	}

}
