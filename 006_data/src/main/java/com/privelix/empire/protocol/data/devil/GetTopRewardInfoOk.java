/*
 * Holds reward text under the codes 0x40 and 0x0A: four String arrays for total and single rank
 * rewards and one remark string, each set and read through plain accessors.
 */
package com.privelix.empire.protocol.data.devil;

import com.privelix.protocol.data.AbstractData;

/**
 * 
 *         获取排行奖励说明返回
 * 
 */
public class GetTopRewardInfoOk extends AbstractData {
	//活动套装奖励排名
	private String[] totalRewardRank;
	//套装奖励范围
	private String[] totalRewardValue;
	//单次奖励排名
	private String[] singleRewardRank;
	//单次奖励范围
	private String[] singleRewardValue;
	//剑元兑换说明
	private String remark;		
		
	/**
	 * Ranks and values are Strings rather than ints, so any parsing is left to the reader; the
	 * arrays and remark stay null until their setters run.
	 */
	public GetTopRewardInfoOk(int mainType, int subType) {
		super((byte) 0x40, (byte) 0x0A, mainType, subType);
	}

	public GetTopRewardInfoOk() {
		super((byte) 0x40, (byte) 0x0A);
	}


	public String[] getTotalRewardRank() {
		return totalRewardRank;
	}


	/**
	 * The array is stored by reference, not copied.
	 */
	public void setTotalRewardRank(String[] totalRewardRank) {
		this.totalRewardRank = totalRewardRank;
	}


	public String[] getTotalRewardValue() {
		return totalRewardValue;
	}


	public void setTotalRewardValue(String[] totalRewardValue) {
		this.totalRewardValue = totalRewardValue;
	}


	public String[] getSingleRewardRank() {
		return singleRewardRank;
	}


	public void setSingleRewardRank(String[] singleRewardRank) {
		this.singleRewardRank = singleRewardRank;
	}


	public String[] getSingleRewardValue() {
		return singleRewardValue;
	}


	public void setSingleRewardValue(String[] singleRewardValue) {
		this.singleRewardValue = singleRewardValue;
	}


	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
