/*
 * Stand-in for the maker's framework (com.privelix), rewritten from its callers: one page of a
 * list with the size of the whole list (callers pass the page size and index, counted from 0).
 */
package com.privelix.db.page;

import java.util.List;

public class PageList<T> {

	private final int totalSize;
	private final List<T> list;

	public PageList(int totalSize, List<T> list, int pageSize, int pageIndex) {
		this.totalSize = totalSize;
		this.list = list;
	}

	public int getTotalSize() {
		return totalSize;
	}

	public List<T> getList() {
		return list;
	}
}
