/*
 * Reply that carries the plugin JSON as raw bytes, with bytes 80 and 17 (0x11, matching the
 * documented "80 11") passed to AbstractData.
 */
package com.privelix.empire.protocol.data.system;

import com.privelix.protocol.data.AbstractData;

/**
 * 返回插件信息<br/>
 * 协议号:80 11
 */
public class GetPluginsListOk extends AbstractData {

	/** 返回的json插件内容全都在这里 */
	private byte[] jsonData;

	public GetPluginsListOk(int serial, int version) {
		super((byte) 80, (byte) 17, serial, version);
	}

	/**
	 * Stores the caller's array itself rather than a copy, so later changes to that array show
	 * through getJsonData.
	 */
	public GetPluginsListOk(int serial, int version, byte[] jsonData) {
		super((byte) 80, (byte) 17, serial, version);
		this.jsonData = jsonData;
	}

	public GetPluginsListOk() {
		super((byte) 80, (byte) 17);
	}

	/**
	 * 获取返回的json插件内容全都在这里
	 * @return byte[]
	 */
	public byte[] getJsonData() {
		return jsonData;
	}

	/**
	 * 设置返回的json插件内容全都在这里
	 * @param jsonData byte[]
	 */
	public void setJsonData(byte[] jsonData) {
		this.jsonData = jsonData;
	}

}
