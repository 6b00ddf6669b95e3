/*
 * Request under command 0x56, subtype 0x17, naming one technology type to upgrade; the reply
 * UpgradeTechnologyOk uses subtype 0x18.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

public class UpgradeTechnology extends AbstractData {

	/**
	 * 钱庄属性种类
	 */
	private int technologyBonusesType;

	/**
	 * 命令<升级科技> 86(0x56) 子类(0x17):23
	 * 
	 * @param sessionId
	 * @param requestId
	 */
	public UpgradeTechnology(int sessionId, int requestId) {
		super((byte) 0x56, (byte) 0x17, sessionId, requestId);
	}

	public UpgradeTechnology() {
		super((byte) 0x56, (byte) 0x17);
	}

	/**
	 * A single type value of the same kind as one element of the type array in GetTechnologyOk; it
	 * is 0 if never set.
	 */
	public int getTechnologyBonusesType() {
		return technologyBonusesType;
	}

	public void setTechnologyBonusesType(int technologyBonusesType) {
		this.technologyBonusesType = technologyBonusesType;
	}

}
