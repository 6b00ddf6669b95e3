/*
 * Result sent after the partner answers a wedding change, with the answer, a name and a stage
 * mark. It has the same three fields as ChangeMarryStatusToCouple, and only its code 14, against
 * that class's 9, tells the two apart. An unset reply reads as a refusal with mark 0, which is
 * outside the listed 1 and 2.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 让对方同意结婚
 *
 */
public class ChangeMarryStatusOK extends AbstractData{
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

	public ChangeMarryStatusOK(int sid, int tail){
		super((byte) 84, (byte) 14, sid ,tail);
	}
	
	public ChangeMarryStatusOK(){
		super((byte) 84, (byte) 14);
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
