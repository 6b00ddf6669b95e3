/*
 * Reply carrying four int arrays about store entries, filled through valueOf or the setters. The
 * arrays are held by reference and are not copied anywhere in this class.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 响应获取商城信息
 * 
 */
public class GetStoreOk extends AbstractData {
	private int[] configId;// 购买建筑id
	private int[] freeTimes;// 免费状态
	private int[] currentNum;// 当前数量
	private int[] numLimit;// 数量上限
	/**
	 * 生成自己
	 * @param configId
	 * @param currentNum
	 * @param freeTimes
	 * @param numLimit
	 * @return 成员对象
	 */
	public static GetStoreOk valueOf(int[] configId, int[] currentNum, int[] freeTimes, int[] numLimit){
	    // Parameter order is configId, currentNum, freeTimes, numLimit, which is not the field
	    // order. All four are int[], so a swapped argument still compiles and callers must match
	    // this order.
	    GetStoreOk vo = new GetStoreOk();
	    vo.configId = configId;
	    vo.currentNum = currentNum;
	    vo.freeTimes = freeTimes;
	    vo.numLimit = numLimit;
	    return vo;
	}
	
	public GetStoreOk(int packetId, int dataSn) {
		super((byte) 26, (byte) 4, packetId, dataSn);
	}

	public GetStoreOk() {
		super((byte) 26, (byte) 4);
	}

	/**
	 * Getters hand out the stored array itself, so a caller's edits change this message.
	 */
	public int[] getConfigId() {
		return configId;
	}

	public void setConfigId(int[] configId) {
		this.configId = configId;
	}

	public int[] getFreeTimes() {
		return freeTimes;
	}

	public void setFreeTimes(int[] freeTimes) {
		this.freeTimes = freeTimes;
	}

	public int[] getCurrentNum() {
		return currentNum;
	}

	public void setCurrentNum(int[] currentNum) {
		this.currentNum = currentNum;
	}

	public int[] getNumLimit() {
		return numLimit;
	}

	public void setNumLimit(int[] numLimit) {
		this.numLimit = numLimit;
	}

	
	
}
