/*
 * Server reply, coded 94/11, to the all-at-once experience exchange, carrying the total gained as
 * a four-byte int set through valueOf or setGainNum.
 */
package com.privelix.empire.protocol.data.playeritem;

import com.privelix.protocol.data.AbstractData;

/**
 * 兑换经验，一次全部兑换<br>
 * 服务器返回：<br>
 * 4 bytes: 	94<br>
 * 1 byte:		11<br>
 * 4 byte: 获得总量<br>
 */
public class ExchangeExpOk extends AbstractData{

	/**
	 * Total gained from the exchange; a plain int that is 0 until set, with no range enforced
	 * here.
	 */
	private int gainNum;
	

	
	public ExchangeExpOk() {
		super((byte) 94, (byte) 11);
	}
	
	public ExchangeExpOk(int id,int sn) {
		super((byte) 94, (byte) 11, id, sn);
	}

	public int getGainNum() {
		return gainNum;
	}

	public void setGainNum(int gainNum) {
		this.gainNum = gainNum;
	}

	public static ExchangeExpOk valueOf(int gainNum){
		ExchangeExpOk vo=new ExchangeExpOk();
		vo.gainNum=gainNum;
		return vo;
	}
}
