/*
 * Carries the bytes 23 and 0x04 plus two arrays, buff ids and buff JSON strings, both held by
 * reference.
 */
package com.privelix.empire.protocol.data.skill;

import com.privelix.protocol.data.AbstractData;

/**
 * description
 * 0x04-获取技能buff信息列表
 */
public class GetBuffListOk extends AbstractData{

	/**
	 * Both arrays stay null until their setters run, and the setters keep the caller's array
	 * without copying it.
	 */
	private int[] buffId;
	private String[] buffJson;
	
	public GetBuffListOk(int id, int state) {
		super((byte)23, (byte)0x04, id, state);
	}

	public GetBuffListOk() {
		super((byte)23, (byte)0x04);
	}

	public int[] getBuffId() {
		return buffId;
	}

	public void setBuffId(int[] buffId) {
		this.buffId = buffId;
	}

	public String[] getBuffJson() {
		return buffJson;
	}

	public void setBuffJson(String[] buffJson) {
		this.buffJson = buffJson;
	}

}
