/*
 * Holds one quality-upgrade row for mounts, with no cache key. It links a master-table sort id
 * (id1) to a scrap cost string, and getScrapList returns that cost as a list parsed by
 * ServiceUtils.parseParam.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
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
 * 坐骑品质升级表
 */
@Entity
@Table(name = " tab_mounts_quality_upgrade")
@BeanInfo(loadtype = 0)
public class MountsQualityUpgrade extends BaseBean {
	private static final long serialVersionUID = 1L;
	private int id1;					// 对应总表中的排序ID,即这个升级对应总表中的哪个id
	

	private String scrap;				// 需要消耗的碎片
	

	@Basic
	@Column(name = "id1")
	public int getId1() {
		return id1;
	}

	public void setId1(int id1) {
		this.id1 = id1;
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
	public List<ParamInfo> getScrapList() {
		// The list is parsed on each call rather than cached, so it always follows the current
		// scrap string.
		List<ParamInfo> list = ServiceUtils.parseParam(getScrap());
		return list;
		
	}


}
