/*
 * Request data holding one consortiaId and passing the byte pair 86 and 61 to AbstractData.
 * GetConsortiaShortInfoOk uses 86 and 62.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

public class GetConsortiaShortInfo extends AbstractData {
	/** 帮派id*/
	private int consortiaId;

	public GetConsortiaShortInfo(int secssion,int requestCode) {
		super( (byte) 86, (byte) 61,secssion, requestCode);
	}

	public GetConsortiaShortInfo() {
		super((byte) 86, (byte) 61);
	}


	/**
	 * 获取帮派id
	 * @return 帮派id
	 */
	public int getConsortiaId() {
		// Reads 0 if setConsortiaId was never called.
		return consortiaId;
	}

	/**
	 * 设置帮派id
	 * @param consortiaId 帮派id 
	 */
	public void setConsortiaId(int consortiaId) {
		this.consortiaId = consortiaId;
	}


}
