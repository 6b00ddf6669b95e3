/*
 * Stores one mount row from tab_mounts: the mount's item id, which is the cache key, and a 'way'
 * string that says how the mount is obtained. getWayByIndex parses that string with
 * ServiceUtils.parseParam on each call and reads the value of one entry by its position.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.common.util.ServiceUtils.ParamInfo;

import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "tab_mounts")
@BeanInfo(loadtype=0)
public class Mounts extends BaseBean
{

	private static final long serialVersionUID = 1L;

	private int itemId;
	
	private String way;

	/**
	 * 返回坐骑ID
	 * @return
	 */
	@Basic
	@CacheKey
	@Column(name = "item_id")
	public int getItemId()
	{
		return itemId;
	}

	/**
	 * 设置坐骑ID
	 * @param itemId
	 */
	public void setItemId(int itemId)
	{
		this.itemId = itemId;
	}
	
	/**
	 * 返回获取坐骑的方式
	 * @return
	 */
	@Basic
	@Column(name = "way", length = 100)
	public String getWay()
	{
		return way;
	}

	/**
	 * 设置获取坐骑的方式
	 * @param way
	 */
	public void setWay(String way)
	{
		this.way = way;
	}
	
	/**
	 * 获取方式
	 * @param index
	 * @return
	 */
	@Transient
	public int getWayByIndex(int index)
	{
		// The string is parsed again on every call and nothing is cached. An index at or past the
		// list size falls through to 0, so with three entries, index 3 gives 0.
		List<ParamInfo> list = ServiceUtils.parseParam(getWay());
		if(list.size()>index)
		{
			return list.get(index).getValue();
		}
		return 0;
	}
	
}
