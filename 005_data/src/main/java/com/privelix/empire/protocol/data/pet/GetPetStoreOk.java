/*
 * Describes a store under the byte pair (96, 19) with six int arrays and four int refresh values.
 * The valueOf factory builds it with the no-argument constructor and the setters, so its result
 * carries no sessionId or error code. Getters return the stored arrays themselves, so a caller
 * that mutates one changes this object too.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 商店返回
 **/
public class GetPetStoreOk extends AbstractData {
	/**宠物id*/
	private int[] id;
	/**买得的数量**/
	private int[] gainNum;
	/** 宠物id**/
	private int[] itemId;
	/**消耗货币类型id**/
	private int[] costId;
	/**消耗货币价格**/
	private int[] price;
	/** 购买剩余量**/
	private int[] leftNum;
	/**剩余刷新次数**/
	private int leftRefreshTimes;
	/**总刷新次数**/
	private int totalRefreshTimes;
	/**刷新消耗类型id**/
	private int refreshCostId;
	/**刷新消耗数量**/
	private int refreshCostNum;
	
	/**
	 * The six arrays are assigned by reference and never length-checked. Because the arguments
	 * share types, mixing up, for example, price and leftNum compiles without error. The required
	 * order is id, gainNum, itemId, costId, price, leftNum, then leftRefreshTimes,
	 * totalRefreshTimes, refreshCostId and refreshCostNum.
	 */
	public static GetPetStoreOk valueOf(int[] id,int[] gainNum,int[] itemId, int[] costId,
			int[]price,int[]leftNum,int leftRefreshTimes,int totalRefreshTimes,int refreshCostId,int refreshCostNum) {
		GetPetStoreOk vo = new GetPetStoreOk();
		vo.setId(id);
		vo.setGainNum(gainNum);
		vo.setItemId(itemId);
		vo.setCostId(costId);
		vo.setPrice(price);
		vo.setLeftNum(leftNum);
		vo.setLeftRefreshTimes(leftRefreshTimes);
		vo.setTotalRefreshTimes(totalRefreshTimes);
		vo.setRefreshCostId(refreshCostId);
		vo.setRefreshCostNum(refreshCostNum);
		return vo;
	}
	
	
	/**
	 * Forwards sessionId and errorCode to AbstractData; valueOf does not use this form.
	 */
	public GetPetStoreOk(int sessionId, int errorCode) {
		super((byte) 96, (byte) 19, sessionId, errorCode);
	}

	public GetPetStoreOk() {
		super((byte) 96, (byte) 19);
	}


	public int[] getGainNum() {
		return gainNum;
	}


	public int[] getItemId() {
		return itemId;
	}


	public int[] getCostId() {
		return costId;
	}


	public int[] getPrice() {
		return price;
	}


	public int getLeftRefreshTimes() {
		return leftRefreshTimes;
	}


	public int getTotalRefreshTimes() {
		return totalRefreshTimes;
	}


	public int[] getId() {
		return id;
	}


	public int[] getLeftNum() {
		return leftNum;
	}


	public int getRefreshCostId() {
		return refreshCostId;
	}


	public int getRefreshCostNum() {
		return refreshCostNum;
	}


	public void setGainNum(int[] gainNum) {
		this.gainNum = gainNum;
	}


	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}


	public void setCostId(int[] costId) {
		this.costId = costId;
	}


	public void setPrice(int[] price) {
		this.price = price;
	}


	public void setLeftRefreshTimes(int leftRefreshTimes) {
		this.leftRefreshTimes = leftRefreshTimes;
	}


	public void setTotalRefreshTimes(int totalRefreshTimes) {
		this.totalRefreshTimes = totalRefreshTimes;
	}


	public void setId(int[] id) {
		this.id = id;
	}


	public void setLeftNum(int[] leftNum) {
		this.leftNum = leftNum;
	}


	public void setRefreshCostId(int refreshCostId) {
		this.refreshCostId = refreshCostId;
	}


	public void setRefreshCostNum(int refreshCostNum) {
		this.refreshCostNum = refreshCostNum;
	}
	
	
}
