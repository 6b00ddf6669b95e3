/*
 * Requests a recommendation list under message pair (15, 26), with one int filter whose codes 0, 1
 * and 2 are listed beside the field.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取推荐列表--Manager(15, 26)
 * 
 */
public class GetRecommendList extends AbstractData {
	private int sex;// 0 根据我的喜好 1 男 2 女

	public GetRecommendList(int sessionId, int serial) {
		super((byte) 15, (byte) 26, sessionId, serial);
	}

	public GetRecommendList() {
		super((byte) 15, (byte) 26);
	}

	public int getSex() {
		return this.sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}
}
