/*
 * Reply carrying one integer screen-height ratio, which reads as 0 until set. Bytes 80 and 15 go
 * to AbstractData; 15 is 0x0F, the F in the documented protocol number 8F.
 */
package com.privelix.empire.protocol.data.system;

import com.privelix.protocol.data.AbstractData;

/**
 * 返回手机屏幕高度比例<br/>
 * 协议号:8F
 */
public class GetMachineScreenFixOk extends AbstractData {

	/** 手机屏幕高度比例 */
	private int screenFix;

	public GetMachineScreenFixOk(int serial, int version) {
		super((byte) 80, (byte) 15, serial, version);
	}

	public GetMachineScreenFixOk() {
		super((byte) 80, (byte) 15);
	}

	/**
	 * 获取手机屏幕高度比例
	 * @return int
	 */
	public int getScreenFix() {
		return screenFix;
	}

	/**
	 * 设置手机屏幕高度比例
	 * @param screenFix int
	 */
	public void setScreenFix(int screenFix) {
		this.screenFix = screenFix;
	}
}
