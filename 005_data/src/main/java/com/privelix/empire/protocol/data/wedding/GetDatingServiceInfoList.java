/*
 * Request for marriage listings filtered by one sex-code byte. A message whose filter is never set
 * sends 0, which is neither of the listed codes 2 and 3.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 问月老（获取征婚列表信息）
 *
 */
public class GetDatingServiceInfoList extends AbstractData{
	/**
	 * 2 男征婚
	 * 3 女征婚
	 */
	private byte sex;

	public GetDatingServiceInfoList(int sid, int tail){
		super((byte) 84, (byte) 102, sid ,tail);
	}
	
	public GetDatingServiceInfoList(){
		super((byte) 84, (byte) 102);
	}

	public byte getSex() {
		return sex;
	}

	public void setSex(byte sex) {
		this.sex = sex;
	}
	
}
