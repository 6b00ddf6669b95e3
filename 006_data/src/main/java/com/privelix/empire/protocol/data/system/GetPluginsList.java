package com.privelix.empire.protocol.data.system;

import com.privelix.protocol.data.AbstractData;

/**
 * 查询插件信息<br/>
 * 协议号:80 10
 */
public class GetPluginsList extends AbstractData {

	/** 设备类型 1：iphone ; 2：android */
	private int deviceType;

	/**
	 * The header comment writes 80 10 in hex; decimal 16 is the same type byte.
	 */
	public GetPluginsList(int serial, int version) {
		super((byte) 80, (byte) 16, serial, version);
	}

	public GetPluginsList() {
		super((byte) 80, (byte) 16);
	}

	/**
	 * 获取设备类型
	 * @return int
	 */
	public int getDeviceType() {
		// Device type is 1 for iphone and 2 for android. No other value is checked here.
		return deviceType;
	}

	/**
	 * 设置设备类型 1：iphone ; 2：android
	 * @param deviceType int
	 */
	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}
}
