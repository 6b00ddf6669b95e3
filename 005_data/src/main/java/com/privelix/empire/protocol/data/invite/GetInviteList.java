/*
 * Asks for one page of a list, with the page number held in pageIndex, under the tag 89 and 3.
 */
package com.privelix.empire.protocol.data.invite;

import com.privelix.protocol.data.AbstractData;

/**
 * 邀请玩家打来礼包之后，界面请求显示人物列表
 * 
 */
public class GetInviteList extends AbstractData {
	/** 请求页码 **/
	private int pageIndex;

	public GetInviteList(int iSerial, int iNdx) {
		super((byte) 89, (byte) 3, iSerial, iNdx);
	}

	public GetInviteList() {
		super((byte) 89, (byte) 3);
	}

	public int getPageIndex() {
		return this.pageIndex;
	}

	/**
	 * Stores the page number as given, with no range check, so zero or negative values pass
	 * through unchanged.
	 */
	public void setPageIndex(int iIndex) {
		this.pageIndex = iIndex;
	}
}
