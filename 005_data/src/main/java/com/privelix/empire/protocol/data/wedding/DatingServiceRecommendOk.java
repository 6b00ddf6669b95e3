/*
 * Reply to a recommendation request that carries one flag, read through isRecommend rather than a
 * get-style getter. A reply whose flag is never set reads false.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 推荐结果
 *
 */
public class DatingServiceRecommendOk extends AbstractData{
	/**
	 * true是自荐 false 自荐成功
	 */
	private boolean recommend;

	public DatingServiceRecommendOk(int sid, int tail){
		super((byte) 84, (byte) 101, sid ,tail);
	}
	
	public DatingServiceRecommendOk(){
		super((byte) 84, (byte) 101);
	}
	
	public boolean isRecommend() {
		return recommend;
	}
	
	public void setRecommend(boolean recommend) {
		this.recommend = recommend;
	}
	
}
