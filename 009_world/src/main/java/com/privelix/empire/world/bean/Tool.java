/*
 * Maps each row of table tab_tool to a cached tool entity: name, price string, make time,
 * efficiency and proficiency bonuses. setPrice keeps the raw price text and also rebuilds priceMap
 * from it with ServiceUtils.parseParam. priceMap therefore always matches the price that was set
 * last. getPriceMap is @Transient and returns that internal map directly, so changes a caller
 * makes to it change this tool.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.util.ServiceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * @Description 工具
 */
@Entity
@Table(name = "tab_tool")
@BeanInfo(loadtype = 0)
public class Tool extends BaseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * 工具名
	 */
	private String name;
	/**
	 * 价格
	 */
	private String price;
	/**
	 * 制造时间
	 */
	private int time;
	/**
	 * 效率
	 */
	private int efficiency;
	/**
	 * 追加熟练度等级
	 */
	private int proLevel;
	/**
	 * 追加熟练度
	 */
	private int proficiency;
	/**
	 * 以物品id为key，数量为值的Map<k,v>
	 */
	private Map<Integer, Integer> priceMap = new HashMap<Integer, Integer>();

	@Basic
	@Column(name = "tool_name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Basic
	@Column(name = "buy_price")
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;

		// A new map is built on every call, so item entries from an earlier price never carry over
		// into the new one.
		priceMap = new HashMap<Integer, Integer>();

		List<ServiceUtils.ParamInfo> resultList = ServiceUtils.parseParam(price);

		for (ServiceUtils.ParamInfo paramInfo : resultList) {
			int value = 0;

			// Repeated item ids are summed. If parseParam yields (5, 10) and (5, 3), the map ends
			// with 5 → 13. The int addition wraps on overflow without any error.
			if (priceMap.containsKey(paramInfo.getKey())) {
				value = priceMap.get(paramInfo.getKey()) + paramInfo.getValue();
			} else {
				value = paramInfo.getValue();
			}
			priceMap.put(paramInfo.getKey(), value);
		}
	}

	@Basic
	@Column(name = "time")
	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	@Basic
	@Column(name = "efficiency")
	public int getEfficiency() {
		return efficiency;
	}

	public void setEfficiency(int efficiency) {
		this.efficiency = efficiency;
	}

	@Basic
	@Column(name = "additional_pro_level")
	public int getProLevel() {
		return proLevel;
	}

	public void setProLevel(int proLevel) {
		this.proLevel = proLevel;
	}

	@Basic
	@Column(name = "add_proficiency")
	public int getProficiency() {
		return proficiency;
	}

	public void setProficiency(int proficiency) {
		this.proficiency = proficiency;
	}

	@Transient
	public Map<Integer, Integer> getPriceMap() {
		return priceMap;
	}

}
