/*
 * Request for the sender's own marriage listing. It has no fields, so the listing asked for is not
 * named in the body.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取自身征婚详细信息
 *
 */
public class GetDatingServiceInfo extends AbstractData{

	public GetDatingServiceInfo(int sid, int tail){
		super((byte) 84, (byte) 104, sid ,tail);
	}
	
	public GetDatingServiceInfo(){
		super((byte) 84, (byte) 104);
	}
	
}
