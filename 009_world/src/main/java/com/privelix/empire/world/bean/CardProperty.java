/*
 * Maps a row of game_card_property to a bean with an item id, a level, a raw cost string and two
 * in-memory views. setCost also parses its argument with ServiceUtils.parseParam into costList, so
 * the string and the list stay in step whenever that setter runs, including when JPA loads the row
 * through property access. The property map is transient and only callers fill it.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.common.util.ServiceUtils;

import java.util.List;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "game_card_property")
@BeanInfo(loadtype = 0)
public class CardProperty extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	private int itemId;
	private int level;
	private List<ServiceUtils.ParamInfo> costList;
	private String cost;
	private Map<Integer,Integer> propertyMap;

	@Column(name = "item_id")
	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	@Column(name = "level")
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * This list has no setter, so setCost is the only way it changes.
	 */
	@Transient
	public List<ServiceUtils.ParamInfo> getCostList() {
		return costList;
	}

	@Column(name = "cost")
	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
		this.costList = ServiceUtils.parseParam(cost);
	}

	@Transient
	public Map<Integer,Integer> getPropertyMap() {
		return propertyMap;
	}

	public void setPropertyMap(Map<Integer,Integer> propertyMap) {
		this.propertyMap = propertyMap;
	}
}
