/*
 * Request with a byte buyType and an int buyTimes, both 0 until their setters run when built with
 * the no-arg constructor.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求购买
 * 
 */
public class Purchase extends AbstractData {
	private byte buyType;// 购买类型
	private int buyTimes;// 购买次数
	public Purchase(int packetId, int dataSn) {
		super((byte) 26, (byte) 25, packetId, dataSn);
	}

	public Purchase() {
		super((byte) 26, (byte) 25);
	}

	public byte getBuyType() {
		return buyType;
	}

	public void setBuyType(byte buyType) {
		this.buyType = buyType;
	}

	public int getBuyTimes() {
		return buyTimes;
	}

	public void setBuyTimes(int buyTimes) {
		this.buyTimes = buyTimes;
	}
}
