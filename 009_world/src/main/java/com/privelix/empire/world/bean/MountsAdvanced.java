/*
 * Holds the advanced-stage mount settings for one level, mapped to tab_mounts_advanced and
 * cache-keyed by level. Plain columns hold the success probability, the property rate, the
 * blessing and the player level needed. The upgrade cost is kept as a string, and getCost(int)
 * parses it with ServiceUtils.parseParam to return one ParamInfo entry by its position.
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
@Table(name = "tab_mounts_advanced")
@BeanInfo(loadtype = 0)
public class MountsAdvanced extends BaseBean
{

	private static final long serialVersionUID = 1L;

	private short level;
	
	private String cost;
	
	private short probability;
	
	private short propertyRate;
	
	private short blessing;
	
	/**
	 * 升级所需玩家等级
	 */
	private short needLevel;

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
	@Column(name = "cost")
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
	@Column(name = "property_rate")
	public short getPropertyRate()
	{
		return propertyRate;
	}

	public void setPropertyRate(short propertyRate)
	{
		this.propertyRate = propertyRate;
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
	
	@Basic
	@Column(name = "need_level")
	public short getNeedLevel()
	{
		return needLevel;
	}

	public void setNeedLevel(short needLevel)
	{
		this.needLevel = needLevel;
	}

	/**
	 * 返回升级消耗
	 * @param index
	 * @return
	 */
	@Transient
	public ParamInfo getCost(int index){
		// The cost string is parsed again on each call. Callers must handle the null returned when
		// index is not below the list size, for example index 2 on a cost with two entries.
		List<ParamInfo> list = ServiceUtils.parseParam(getCost());
		// A negative index also passes this test, and list.get then throws.
		if(list.size()>index)
		{
			return list.get(index);
		}
		return null;
	}
}
