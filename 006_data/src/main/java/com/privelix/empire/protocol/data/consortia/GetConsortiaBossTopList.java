/*
 * Request data carrying one int bossId, with the byte pair 86 and 47 passed to AbstractData.
 * GetConsortiaBossTopListOk uses 86 and 48.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

public class GetConsortiaBossTopList extends AbstractData {
	private int bossId;

	public GetConsortiaBossTopList(int secssion,int requestCode){
		super( (byte) 86,(byte) 47,secssion,requestCode);
	}

	public GetConsortiaBossTopList(){
		super( (byte) 86,(byte) 47);
	}
	
	public int getBossId() {
		return bossId;
	}

	public void setBossId(int bossId) {
		this.bossId = bossId;
	}
	
	
}
