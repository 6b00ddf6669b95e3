/*
 * Request message with no fields of its own; both constructors pass the bytes 66 and 17 to
 * AbstractData, and one also passes session and id.
 */
package com.privelix.empire.protocol.data.tddekaron;

import com.privelix.protocol.data.AbstractData;

/**
 * 激情点击当前进度 66 17
 */
public class GetUltimateInfo extends AbstractData {

	/**
	 * 构造一个GetUltimateInfo实例
	 * @param sessionid
	 * @param id
	 */
	public GetUltimateInfo(int sessionid, int id) {
		super((byte)66, (byte)17, sessionid, id);
	}
	public GetUltimateInfo() {
		super((byte)66, (byte)17);
	}
	
}
