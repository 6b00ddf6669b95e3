/*
 * Request data with no fields; both constructors pass only the byte pair 86 and 25 to
 * AbstractData, and the second passes no secssion or requestCode.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

/**
 * 捐献看板请求 <br>
 */
public class GetDonateInfo extends AbstractData {

	public GetDonateInfo( int secssion,int requestCode) {
		super( (byte) 86,(byte) 25,secssion, requestCode);
	}

	public GetDonateInfo(){
		super( (byte) 86,(byte) 25);
	}

}
