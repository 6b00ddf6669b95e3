package com.privelix.empire.protocol.data.forging;

import com.privelix.protocol.data.AbstractData;

/**
 * <b>装备升星 new</b>
 *
 */
public class UpStarNewOK extends AbstractData {

	/**
	 * 构造函数
	 * 
	 * @param sessionId
	 * @param serial
	 */
	public UpStarNewOK(int sessionId, int serial) {
		// Type 109, subtype 14, separate from UpStarOK at subtype 4.
		super((byte) 109, (byte) 14, sessionId, serial);
	}

	/**
	 * 构造函数
	 * 
	 */
	public UpStarNewOK() {
		super((byte) 109, (byte) 14);
	}

	/** 是否升星成功,成功=true,失败=false */
	private boolean result;

	/**
	 * 获取是否升星成功,成功=true,失败=false
	 * 
	 * @return result
	 */
	public boolean getResult() {
		return result;
	}

	/**
	 * 设置是否升星成功,成功=true,失败=false
	 * 
	 * @param result
	 *            是否升星成功,成功=true,失败=false
	 */
	public void setResult(boolean result) {
		this.result = result;
	}
}
