/*
 * Passes 32 and (byte) 130, which wraps to -126, to AbstractData, and carries only a page size and
 * a page index, both 0 until set.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class GetGuildList extends AbstractData {
	private int pageSize;
	private int pageIndex;

	public GetGuildList(int sessionId, int serial) {
		super((byte) 32, (byte) 130, sessionId, serial);
	}

	public GetGuildList() {
		super((byte) 32, (byte) 130);
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
}
