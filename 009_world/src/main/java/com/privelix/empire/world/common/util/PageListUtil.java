/*
 * Pages an in-memory list: getList cuts one page out as a subList view, and getPageList wraps that
 * page in a PageList with the total size, page size and index.
 */
package com.privelix.empire.world.common.util;

import com.privelix.db.page.PageList;

import java.util.List;

/**
 * <b>用法：</b>将list转换成分页<br>
 */
public class PageListUtil {

	/*
	 * @param pageIndex页码
	 * @param pageSize每页数量
	 * @param list完整集合
	 * >>需要：传入页码，每页数量
	 */
	public static List getList(int pageIndex, int pageSize, List list) {
		// 如果没有，就取0开始
		pageIndex = pageIndex < 0 ? 0 : pageIndex;
		// 如果没有，默认为30条
		pageSize = pageSize < 0 ? 30 : pageSize;
		// 完整数据集合大小
		int fullListSize = list.size();
		// 计算出开始sublist位置
		int fromIndex = pageSize * pageIndex;
		// 计算出结束sublist位置
		int toIndex = fromIndex + pageSize;
		// 如果开始位置超出---会抛异常，调整
		fromIndex = fromIndex > fullListSize ? fullListSize : fromIndex;
		// 如果结束位置超出---会抛异常，调整
		toIndex = toIndex > fullListSize ? fullListSize : toIndex;
		// 截取进行分页的list
		return list.subList(fromIndex, toIndex);
	}

	/**
	 * Pages are 0-based, so pageIndex 2 with pageSize 10 gives items 20 to 29, and an index past
	 * the end gives an empty page. PageList receives pageIndex and pageSize as passed in, not the
	 * values getList corrects from negatives.
	 */
	public static PageList getPageList(List allDatas, int pageIndex, int pageSize) {
		return new PageList(allDatas.size(), getList(pageIndex, pageSize, allDatas), pageSize, pageIndex);
	}
}
