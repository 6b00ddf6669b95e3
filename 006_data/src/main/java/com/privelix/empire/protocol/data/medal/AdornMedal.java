/*
 * Request carrying one medal id, zero until set. Both constructors pass 88 and 7 to AbstractData,
 * and AdornMedalOk uses 88 and 8.
 */
package com.privelix.empire.protocol.data.medal;

import com.privelix.protocol.data.AbstractData;

/**
 * 佩带勋章请求
 */
public class AdornMedal extends AbstractData {
	private int medalId;

	public AdornMedal(int serverModelId, int methodNo) {
        super((byte) 88, (byte) 7, serverModelId, methodNo);
    }
    
    public AdornMedal() {
        super((byte) 88, (byte) 7);
    }

	public int getMedalId() {
		return medalId;
	}

	public void setMedalId(int medalId) {
		this.medalId = medalId;
	}

}
