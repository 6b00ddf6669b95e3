/*
 * Reply message under codes 74 and 7 whose only body field is the order number string.
 */
package com.privelix.empire.protocol.data.purchase;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求订单号成功后数据返回
 */
public class RequestSmsCodeSerialidOK extends AbstractData {
	/**订单号*/
	private String orderNum;
	
	public RequestSmsCodeSerialidOK(int sessionID, int packetID) {
		super((byte) 74,
				(byte) 7, sessionID,
				packetID);
	}

	/**
	 * orderNum stays null until setOrderNum is called, whichever constructor built the message.
	 */
	public RequestSmsCodeSerialidOK() {
		super((byte) 74,
				(byte) 7);
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
}
