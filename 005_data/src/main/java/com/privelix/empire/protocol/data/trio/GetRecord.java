/*
 * Holds no fields; the constructors pass the bytes 63 and 3 to AbstractData, and the second
 * forwards session and id too.
 */
package com.privelix.empire.protocol.data.trio;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求个人战绩
 */
public class GetRecord  extends AbstractData{
	public GetRecord() {
		super((byte) 63,(byte) 3);
	}

	public GetRecord(int session , int id) {
		super((byte) 63,(byte) 3, session, id);
	}
}
