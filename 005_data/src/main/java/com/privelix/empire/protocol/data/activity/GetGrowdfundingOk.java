/*
 * Response holding ten arrays: config ids, a verify key, target and current values, join counts
 * and byte join types, cost and gain strings, and default numbers. valueOf fills all ten in one
 * call on a no-argument instance. The other route is a constructor followed by the setters. Arrays
 * are kept by reference and never checked for matching length.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * 0x6b,0x31
 * 功能描述:返回全民基金
 * 	
 */
public class GetGrowdfundingOk extends AbstractData{
	private int[] configId ;
	private int[] verifyKey ;
	private int[] target ;
	private int[] current ;
	private int[] join ;
	private byte[] joinType ;
	private String[] costItem ;
	private String[] joinGain ;
	private String[] randomGain ;
	private int[] defaultNum ;
	
	/**
	 * Only this constructor forwards sessionId and serial; it leaves all ten arrays null, so
	 * setters must fill them.
	 */
	public GetGrowdfundingOk(int sessionId, int serial) {
		super((byte) 0x6b, (byte) 0x31, sessionId, serial);
	}

	public GetGrowdfundingOk() {
		super((byte) 0x6b, (byte) 0x31);
	}
	
	/**
	 * Creates the instance through the no-argument constructor, so no sessionId or serial reach
	 * AbstractData. It assigns every field with the caller's own arrays, so changing an array
	 * afterwards changes this message too.
	 */
	public static GetGrowdfundingOk valueOf(int[] configId,int[] verifyKey,int[] target,int[] current,int[] join,byte[] joinType,String[] costItem,String[] joinGain,String[] randomGain,int[] defaultNum){
    	GetGrowdfundingOk vo = new GetGrowdfundingOk();
    	vo.configId = configId;
    	vo.verifyKey = verifyKey;
    	vo.target = target;
    	vo.current = current;
    	vo.join = join;
    	vo.joinType = joinType;
    	vo.costItem = costItem;
    	vo.joinGain = joinGain;
    	vo.randomGain = randomGain;
    	vo.defaultNum = defaultNum;
    	return vo;
    }

	public int[] getConfigId() {
		return configId;
	}

	public void setConfigId(int[] configId) {
		this.configId = configId;
	}

	public int[] getVerifyKey() {
		return verifyKey;
	}

	public void setVerifyKey(int[] verifyKey) {
		this.verifyKey = verifyKey;
	}

	public int[] getTarget() {
		return target;
	}

	public void setTarget(int[] target) {
		this.target = target;
	}

	public int[] getCurrent() {
		return current;
	}

	public void setCurrent(int[] current) {
		this.current = current;
	}

	public int[] getJoin() {
		return join;
	}

	public void setJoin(int[] join) {
		this.join = join;
	}

	/**
	 * joinType is the only byte array here, so its setter will not accept an int array.
	 */
	public byte[] getJoinType() {
		return joinType;
	}

	public void setJoinType(byte[] joinType) {
		this.joinType = joinType;
	}

	public String[] getCostItem() {
		return costItem;
	}

	public void setCostItem(String[] costItem) {
		this.costItem = costItem;
	}

	public String[] getJoinGain() {
		return joinGain;
	}

	public void setJoinGain(String[] joinGain) {
		this.joinGain = joinGain;
	}

	public String[] getRandomGain() {
		return randomGain;
	}

	public void setRandomGain(String[] randomGain) {
		this.randomGain = randomGain;
	}

	public int[] getDefaultNum() {
		return defaultNum;
	}

	public void setDefaultNum(int[] defaultNum) {
		this.defaultNum = defaultNum;
	}
}
