package com.privelix.empire.protocol.data.forging;

import com.privelix.protocol.data.AbstractData;

/**
 * <b>灵器洗炼ok</b>
 * 
 * 
 */
public class WeaponWashingOK extends AbstractData {

	/**
	 * 构造函数
	 * 
	 * @param sessionId
	 * @param serial
	 */
	public WeaponWashingOK(int sessionId, int serial) {
		// Type 109, subtype 16.
		super((byte) 109, (byte) 16, sessionId, serial);
	}

	/**
	 * 构造函数
	 * 
	 */
	public WeaponWashingOK() {
		super((byte) 109, (byte) 16);
	}

	/** 是否洗炼成功，true=成功 */
	private boolean result;

	/**
	 * 返回是否洗炼成功，true=成功
	 * 
	 * @return result
	 */
	public boolean getResult() {
		return result;
	}

	/**
	 * 设置是否洗炼成功，true=成功
	 * 
	 * @param result
	 *            是否洗炼成功，true=成功
	 */
	public void setResult(boolean result) {
		this.result = result;
	}
}
