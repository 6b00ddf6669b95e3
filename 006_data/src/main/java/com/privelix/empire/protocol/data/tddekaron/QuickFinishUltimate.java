package com.privelix.empire.protocol.data.tddekaron;

import com.privelix.protocol.data.AbstractData;

/**
 * 快速通过一个关卡 66 25
 */
public class QuickFinishUltimate extends AbstractData {

	/** 关卡编号 */
	private int number;
	/**
	 * 构造一个QuickFinishUltimate实例
	 * @param sessionid
	 * @param id
	 */
	public QuickFinishUltimate(int sessionid, int id) {
		// Codes 66 25 quick-clear one stage, answered by 66 26. The number field picks the stage
		// to clear.
		super((byte)66, (byte)25, sessionid, id);
	}
	
	/**
	 * No-argument form with the same codes as the session constructor.
	 */
	public QuickFinishUltimate() {
		super((byte)66, (byte)25);
	}
	/**
	 * @return the number
	 */
	public int getNumber() {
		return number;
	}

	/**
	 * @param number the number to set
	 */
	public void setNumber(int number) {
		// Stage number to clear. It is not validated here.
		this.number = number;
	}

	
}
