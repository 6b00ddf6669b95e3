/*
 * Message data tagged with type bytes 0x66 and 0x0b that holds wish tree state as four arrays,
 * each null until its setter runs.
 */
package com.privelix.empire.protocol.data.cache;

import com.privelix.protocol.data.AbstractData;

/**
 * 	玩家许愿树信息（0x66，0x0b）
 */
public class WishList extends AbstractData {
	
	/**
	 * No code here keeps the four arrays the same length. Setters store the caller's array
	 * reference and getters return it, so later edits to that array change this object.
	 */
	private int[] id = null;			//许愿树id
	private int[] num = null;			//当前树的展示次数
	private int[] luckNum = null;		//幸运值
	private String[] luckReward = null;	//幸运奖励防爆  存放格式 ：[reset1,reward1];[reset2,reward2];...

	public WishList(int sessionId, int serial) {
		super((byte) 0x66, (byte) 0x0b, sessionId, serial);
	}
	
	public WishList() {
		super((byte) 0x66, (byte) 0x0b);
	}

	public int[] getId() {
		return id;
	}

	public void setId(int[] id) {
		this.id = id;
	}

	public int[] getNum() {
		return num;
	}

	public void setNum(int[] num) {
		this.num = num;
	}

	public int[] getLuckNum() {
		return luckNum;
	}

	public void setLuckNum(int[] luckNum) {
		this.luckNum = luckNum;
	}

	public String[] getLuckReward() {
		return luckReward;
	}

	public void setLuckReward(String[] luckReward) {
		this.luckReward = luckReward;
	}

}
