/*
 * Maps one chapter configuration row to a persistent bean that holds an opening level and a raw
 * weight string. The string is parsed into an item-id-to-weight map each time it is set, and the
 * getter builds the map on first read if the setter never ran. Callers read weights through
 * getExtraBoxWeightMap and do not parse the string themselves.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.util.ServiceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.lang.StringUtils;

@Entity
@Table(name="tab_forbidden_chapter")
@BeanInfo(loadtype = 0)
public class ZoneChapterConfig extends BaseBean {
	
	private static final long serialVersionUID = 1L;
	
	private int openLevel;
	private String extraBoxWeight;
	/**
	 * This field is derived from extraBoxWeight. It is transient, so it is never serialized with
	 * the bean and is always rebuilt from the string.
	 */
	private transient Map<Integer, Integer> extraBoxWeightMap;

	public ZoneChapterConfig() {
		super();
	}
	
	@Column(name="level")
	public int getOpenLevel() {
		return openLevel;
	}

	@Column(name="property")
	public String getExtraBoxWeight() {
		return extraBoxWeight;
	}

	public void setOpenLevel(int openLevel) {
		this.openLevel = openLevel;
	}

	public void setExtraBoxWeight(String extraBoxWeight) {
		this.extraBoxWeight = extraBoxWeight;
		// Rebuilding here keeps the map in step with the string, so a later call replaces every
		// old weight.
		initExtraBoxWeightMap();
	}
	
	private void initExtraBoxWeightMap() {
		List<ServiceUtils.ParamInfo> paramList = ServiceUtils.parseParam(extraBoxWeight);
		Map<Integer, Integer> weightMap = new HashMap<Integer, Integer>(paramList.size());
		for (ServiceUtils.ParamInfo paramInfo : paramList) {
			int itemId = paramInfo.getKey();
			int weight = paramInfo.getValue();
			// If an item id appears twice, the later pair overwrites the earlier one.
			weightMap.put(itemId, weight);
		}
		this.extraBoxWeightMap = weightMap;
	}
	
	@Transient
	@JsonIgnore
	public  Map<Integer, Integer> getExtraBoxWeightMap() {
		// The double check lets only one thread build a map that the setter never built. If the
		// string is blank, the map stays null and null is returned.
		if (extraBoxWeightMap == null) {
			synchronized (this) {
				if (extraBoxWeightMap == null) {
					if (StringUtils.isNotBlank(extraBoxWeight)) {
						initExtraBoxWeightMap();
					}
				}
			}
		}
		return extraBoxWeightMap;
	}

}
