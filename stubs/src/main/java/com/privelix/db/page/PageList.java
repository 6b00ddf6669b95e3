/*
 * Stand-in for the maker's framework (com.privelix), rewritten from its callers: one page of a
 * list with the size of the whole list, the page size and the page index (counted from 0).
 */
package com.privelix.db.page;

import java.util.List;

public class PageList<T> {

	private int fullListSize;
	private List<T> list;
	private int pageSize;
	private int pageIndex;

	public PageList() {
	}

	public PageList(int fullListSize, List<T> list, int pageSize, int pageIndex) {
		this.fullListSize = fullListSize;
		this.list = list;
		this.pageSize = pageSize;
		this.pageIndex = pageIndex;
	}

	public int getTotalSize() {
		return fullListSize;
	}

	public void setFullListSize(int fullListSize) {
		this.fullListSize = fullListSize;
	}

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
}
