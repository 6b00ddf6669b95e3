/*
 * Request carrying one medal id, which stays 0 if never set. Both constructors pass 88 and 3 to
 * AbstractData, and GetAchievementListOk uses 88 and 4.
 */
package com.privelix.empire.protocol.data.medal;

import com.privelix.protocol.data.AbstractData;

/**
 * 查看成就列表请求
 */
public class GetAchievementList extends AbstractData {
	private int medalId; // 勋章ID

	public GetAchievementList(int serverModelId, int methodNo) {
        super((byte) 88, (byte) 3, serverModelId, methodNo);
    }
    
    public GetAchievementList() {
        super((byte) 88, (byte) 3);
    }

	public int getMedalId() {
		return medalId;
	}

	public void setMedalId(int medalId) {
		this.medalId = medalId;
	}
	

}
