/*
 * A medal-list request with no fields of its own. Both constructors pass 88 and 1 to AbstractData,
 * and GetMedalListOk uses 88 and 2.
 */
package com.privelix.empire.protocol.data.medal;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取勋章列表请求
 */
public class GetMedalList extends AbstractData {
	public GetMedalList(int serverModelId, int methodNo) {
		super((byte) 88, (byte) 1, serverModelId, methodNo);
	}
	public GetMedalList() {
		super((byte) 88, (byte) 1);
	}
	

}
