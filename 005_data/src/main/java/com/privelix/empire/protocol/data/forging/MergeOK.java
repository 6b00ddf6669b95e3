package com.privelix.empire.protocol.data.forging;

import com.privelix.protocol.data.AbstractData;

/**
 * <b>宝石合成OK.</b>
 *
 */
public class MergeOK extends AbstractData {

	/**
	 * 构造函数
	 * 
	 * @param sessionId
	 * @param serial
	 */
	public MergeOK(int sessionId, int serial) {
		// Type 109, subtype 2.
		super((byte) 109, (byte) 2, sessionId, serial);
	}

	/**
	 * 构造函数
	 * 
	 */
	public MergeOK() {
		super((byte) 109, (byte) 2);
	}

	/**
	 * Defaults to false, so an unset result reads as a failed merge.
	 */
	private boolean result;

	/**
	 * 返回是否合成成功
	 * 
	 * @return result
	 */
	public boolean getResult() {
		return result;
	}

	/**
	 * 设置是否合成成功
	 * 
	 * @param result
	 *            是否合成成功
	 */
	public void setResult(boolean result) {
		this.result = result;
	}

}
