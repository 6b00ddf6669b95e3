/*
 * Request under byte codes 21 and 0x29 whose only field is an update-time String.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取套装属性列表
 * 
 */
public class GetSuitList extends AbstractData {
	/**
	 * Its format is not fixed here. It stays null unless setUpdateTime is called.
	 */
	private String updateTime;

	public GetSuitList(int channel, int serial) {
		super((byte) 21, (byte) 0x29, channel, serial);
	}

	public GetSuitList() {
		super((byte) 21, (byte) 0x29);
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
