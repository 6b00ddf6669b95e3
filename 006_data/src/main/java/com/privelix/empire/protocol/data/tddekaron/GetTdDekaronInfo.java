/*
 * Request message with no payload fields; its constructors only pass the bytes 66 and 1, plus an
 * optional session and id, to AbstractData.
 */
package com.privelix.empire.protocol.data.tddekaron;

import com.privelix.protocol.data.AbstractData;

public class GetTdDekaronInfo extends AbstractData{

	/**
	 * 构造一个GetTdDekaronInfo实例
	 * @param sessionid
	 * @param id
	 */
	public GetTdDekaronInfo(int sessionid, int id) {
		super((byte)66, (byte)1, sessionid, id);
	}
	
	public GetTdDekaronInfo() {
		super((byte)66, (byte)1);
	}
}
