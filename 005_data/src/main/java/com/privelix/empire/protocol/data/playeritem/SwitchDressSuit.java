/*
 * Client request, coded 94/19, to change the worn fashion suit, carrying the suit id as a
 * four-byte int. The matching success reply is SwitchDressSuitOk, coded 94/20.
 */
package com.privelix.empire.protocol.data.playeritem;

import com.privelix.protocol.data.AbstractData;

/**
 * 更换时装<br>
 * 客户端发送：<br>
 * 4 bytes: 	94<br>
 * 1 byte:		19<br>
 * 4 byte:	时装的id<br>
 */
public class SwitchDressSuit extends AbstractData{

	private int suitId;

	
	public SwitchDressSuit() {
		super((byte) 94, (byte) 19);
	}
	
	public SwitchDressSuit(int id,int sn) {
		super((byte) 94, (byte) 19, id, sn);
	}

	public int getSuitId() {
		return suitId;
	}

	public void setSuitId(int suitId) {
		this.suitId = suitId;
	}


}
