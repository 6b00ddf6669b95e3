/*
 * Holds one pet advance row, linking a master-table sort id (id1, the cache key) to a scrap string
 * and to the number of pets needed, which is stored in the number column. getScrap(int) and
 * getScrapList both parse the scrap string with ServiceUtils.parseParam on every call. The first
 * returns one entry by its position and the second returns the whole list.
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

/**
 * 宠物进阶表
 *
 */
@Entity
@Table(name = " tab_pet_advance_evo")
@BeanInfo(loadtype = 0)
public class PetAdvanceEvo extends BaseBean {
	private static final long serialVersionUID = 1L;
	private int id1;					// 对应总表中的排序ID,即这个宝宝升阶对应总表中的哪个id
	private int needPetNum;				// 需要宝宝的数量
	private String scrap;				// 没有被吞噬的宝宝所能转化成的碎片列表

	@Basic
	@CacheKey
	@Column(name = "id1")
	public int getId1() {
		return id1;
	}

	public void setId1(int id1) {
		this.id1 = id1;
	}

	@Basic
	@Column(name = "number")
	public int getNeedPetNum() {
		return needPetNum;
	}

	public void setNeedPetNum(int needPetNum) {
		this.needPetNum = needPetNum;
	}
	
	@Basic
	@Column(name = "scrap")
	public String getScrap() {
		return scrap;
	}

	public void setScrap(String scrap) {
		this.scrap = scrap;
	}

	@Transient
	public ParamInfo getScrap(int index) {
		// Returns null when index is not below the entry count, for example index 1 on a scrap
		// string with one entry.
		List<ParamInfo> list = ServiceUtils.parseParam(getScrap());
		if(list.size()>index)
		{
			return list.get(index);
		}
		return null;
	}
	
	@Transient
	public List<ParamInfo> getScrapList() {
		List<ParamInfo> list = ServiceUtils.parseParam(getScrap());
		return list;
		
	}


}
