/*
 * Request for a dating-service recommendation with no fields, coded 100; its result travels back
 * as code 101.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 推荐
 *
 */
public class DatingServiceRecommend extends AbstractData{

	public DatingServiceRecommend(int sid, int tail){
		super((byte) 84, (byte) 100, sid ,tail);
	}
	
	public DatingServiceRecommend(){
		super((byte) 84, (byte) 100);
	}
	
}
