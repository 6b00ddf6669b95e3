/*
 * Reply message under the codes 0x40 and 0x08 with two ints, hp and devilStatus, both 0 until set;
 * the class stores them without bounds checks.
 */
package com.privelix.empire.protocol.data.devil;

import com.privelix.protocol.data.AbstractData;

/**
 * 
 *         提交魔神伤血值返回
 * 
 */
public class SubmitDevilHurtOk extends AbstractData {
	
	//血值
	private int hp;
	//提交伤血值后，黑魔神状态
	private int devilStatus;
		
	public SubmitDevilHurtOk(int mainType, int subType) {
		super((byte) 0x40, (byte) 0x08, mainType, subType);
	}

	public SubmitDevilHurtOk() {
		super((byte) 0x40, (byte) 0x08);
	}

	public int getHp() {
		return hp;
	}

	public void setHp(int hp) {
		this.hp = hp;
	}

	/**
	 * devilStatus here is one int, while GetDevilListOk carries devilStatus as an array.
	 */
	public int getDevilStatus() {
		return devilStatus;
	}

	public void setDevilStatus(int devilStatus) {
		this.devilStatus = devilStatus;
	}
	
}
