/*
 * Protocol data object that hands the bytes 23 and 0x03 to AbstractData, built either bare or with
 * an id and state.
 */
package com.privelix.empire.protocol.data.skill;

import com.privelix.protocol.data.AbstractData;

/**
 * description 0x03, 获取技能buff信息列表
 */
public class GetBuffList extends AbstractData{
	public GetBuffList(int id, int state) {
		super((byte)23, (byte)0x03, id, state);
	}

	public GetBuffList() {
		super((byte)23, (byte)0x03);
	}

}
