/*
 * Data built with the byte pair (21, 55) with no fields of its own; GetFashionListOk uses (21,
 * 56).
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取角色装扮列表
 *
 */
public class GetFashionList extends AbstractData {
	public GetFashionList() {
		super((byte) 21, (byte) 55);
	}

	public GetFashionList(int src, int dst) {
		super((byte) 21, (byte) 55, src, dst);
	}
}
