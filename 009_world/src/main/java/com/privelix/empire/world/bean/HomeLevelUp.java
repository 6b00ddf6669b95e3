/*
 * Maps one row of tab_home_level_up to a cached bean that holds the experience needed for a
 * level-up and the property map granted by it. The attribute column text becomes that map through
 * StringToPropertyConverter, and the exp column is read as a plain int.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.converter.StringToPropertyConverter;

import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 农场等级属性
 */
@Entity
@Table(name = "tab_home_level_up")
@BeanInfo(loadtype = 0)
public class HomeLevelUp extends BaseBean {
	private static final long serialVersionUID = 1L;

	/**
	 * 升级需要经验
	 */
	private int needExp;

	
	

	/**
	 * 升级后获得的属性id及属性值
	 */
	private Map<Integer, Integer> addPropertyMap;
	
	@Column(name = "exp")
	public int getNeedExp() {
		return needExp;
	}
	public void setNeedExp(int needExp) {
		this.needExp = needExp;
	}
	
	/**
	 * Stays null until the persistence layer sets it from the attribute column.
	 */
	@Column(name = "attribute")
	@Convert(converter = StringToPropertyConverter.class)
	public Map<Integer, Integer> getAddPropertyMap() {
		return addPropertyMap;
	}
	public void setAddPropertyMap(Map<Integer, Integer> addPropertyMap) {
		this.addPropertyMap = addPropertyMap;
	}
	
}
