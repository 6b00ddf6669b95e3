/*
 * Forwards a wedding change to the second player and asks for a decision, sending an agreement
 * flag, the first player's name and a stage mark. Its fields match ChangeMarryStatusOK one for
 * one, and only its code 9 marks it as the question rather than the answer.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 改变婚期，向玩家B发送数据，并询问B是否同意
 *
 */
public class ChangeMarryStatusToCouple extends AbstractData{
	/**
	 * 是否同意(true 同意, false 拒绝)
	 *  
	 */
	private boolean isAgree;
	/**
	 * 玩家A的名字
	 */
	private String coupleName;
	/**
	 * 1 婚礼选场地，2 婚礼连续操作中
	 */
	private byte marryMark;

	public ChangeMarryStatusToCouple(int sid, int tail){
		super((byte) 84, (byte) 9, sid ,tail);
	}
	
	public ChangeMarryStatusToCouple(){
		super((byte) 84, (byte) 9);
	}

	public boolean getIsAgree() {
		return isAgree;
	}

	public void setIsAgree(boolean isAgree) {
		this.isAgree = isAgree;
	}

	public String getCoupleName() {
		return coupleName;
	}

	public void setCoupleName(String coupleName) {
		this.coupleName = coupleName;
	}

	public byte getMarryMark() {
		return marryMark;
	}

	public void setMarryMark(byte marryMark) {
		this.marryMark = marryMark;
	}
	
}
