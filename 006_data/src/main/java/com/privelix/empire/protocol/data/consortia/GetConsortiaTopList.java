/*
 * Both constructors pass only the byte pair 86 and 53 to AbstractData, and GetConsortiaTopListOk
 * uses 86 and 54.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

/**
 * 排行榜请求 <br>不需要参数
 */
public class GetConsortiaTopList extends AbstractData {

	public GetConsortiaTopList(int secssion,int requestCode) {
		super( (byte) 86,(byte) 53,secssion, requestCode);
	}

	public GetConsortiaTopList() {
		super( (byte) 86,(byte) 53);
	}
	
}
