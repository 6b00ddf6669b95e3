/*
 * Request data with no fields of its own; both constructors only pass the byte pair 86 and 19 to
 * AbstractData.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取帮派信息请求<br>
 */
public class GetConsortiaInfo extends AbstractData {

	public GetConsortiaInfo( int secssion,int requestCode) {
		super( (byte) 86, (byte) 19,secssion,requestCode);
	}
	public GetConsortiaInfo() {
		super( (byte) 86, (byte) 19);
	}

}
