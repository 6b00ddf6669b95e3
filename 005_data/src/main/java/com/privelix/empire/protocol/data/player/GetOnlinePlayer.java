/*
 * Requests a page of online players as module 21 command 20.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 請求在線角色列表<br/>
 * 模塊：21 命令：20
 */
public class GetOnlinePlayer extends AbstractData {

	/**
	 * 模块：21 命令：20
	 */
	public GetOnlinePlayer(int sessionId, int serial) {
		// The pageNumber initializer runs after the super call in either constructor, so both
		// forms start at page 1.
		super((byte) 0x15, (byte) 0x14, sessionId, serial);
	}

	public GetOnlinePlayer() {
		super((byte) 0x15, (byte) 0x14);
	}

	/**
	 * 默认第几页
	 */
	private int pageNumber = 1;

	public int getPageNumber() {
		return this.pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}
}
