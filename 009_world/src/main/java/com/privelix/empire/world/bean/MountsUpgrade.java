/*
 * Holds the mount upgrade settings for each level, mapped to tab_mounts_upgrade with level as the
 * cache key. The first call to getProperty(byte) parses the property string into propertyList and
 * searches it by key. getCost(int) parses the cost string again on each call and returns one entry
 * by its position.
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
@Table(name = "tab_mounts_upgrade")
@BeanInfo(loadtype = 0)
public class MountsUpgrade extends BaseBean
{

	private static final long serialVersionUID = 1L;

	private short level;
	
	private String cost;
	
	private short probability;
	
	private String property;
	
	/**
	 * This list is filled on the first lookup and kept afterwards. setProperty does not reset it,
	 * so getProperty(byte) does not see a later change to the string.
	 */
	private List<ParamInfo> propertyList = null;
	
	private short blessing;
	
	@Basic
	@CacheKey
	@Column(name = "level")
	public short getLevel()
	{
		return level;
	}

	public void setLevel(short level)
	{
		this.level = level;
	}

	@Basic
	@Column(name = "cost",length=100)
	public String getCost()
	{
		return cost;
	}

	public void setCost(String cost)
	{
		this.cost = cost;
	}

	@Basic
	@Column(name = "probability")
	public short getProbability()
	{
		return probability;
	}

	public void setProbability(short probability)
	{
		this.probability = probability;
	}

	@Basic
	@Column(name = "property")
	public String getProperty()
	{
		return property;
	}
	
	@Basic
	@Column(name = "blessing")
	public short getBlessing()
	{
		return blessing;
	}

	public void setBlessing(short blessing)
	{
		this.blessing = blessing;
	}

	public void setProperty(String property)
	{
		this.property = property;
	}
	/**
	 * 获取指定类型的属性值
	 * @param type
	 * @return
	 */
	@Transient 
	public int getProperty(byte type)
	{
		if(propertyList==null)
		{
			propertyList = ServiceUtils.parseParam(getProperty());
		}
		// A linear scan returns the value of the first entry whose key equals type. With no match
		// the result is 0: entries keyed 1 and 3 with type 2 give 0.
		for(ParamInfo info:propertyList)
		{
			if(info.getKey()==type)
			{
				return info.getValue();
			}
		}
		return 0;
	}
	
	
	
	@Transient
	public ParamInfo getCost(int index)
	{
		List<ParamInfo> list = ServiceUtils.parseParam(getCost());
		if(list.size()>index)
		{
			return list.get(index);
		}
		// Returned when index is not below the number of cost entries.
		return null;
	}
}
