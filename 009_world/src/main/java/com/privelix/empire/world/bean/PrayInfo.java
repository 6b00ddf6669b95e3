/*
 * Maps a row of tab_pray_info as a cached entity: item id, level, exp, quality, total exp and a
 * raw property string. It adds a lookup that pulls one typed value out of that string.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import com.privelix.empire.world.common.util.ServiceUtils;

@Entity
@Table(name = "tab_pray_info")
@BeanInfo(loadtype = 0)
public class PrayInfo extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int itemId;
	private int level;
	private int exp;
	private int quality;
	/**
	 * The getter and setter keep the underscore, getTotal_exp and setTotal_exp, so they must be
	 * renamed together for the pair to stay one property.
	 */
	private int total_exp;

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

	@Column(name = "exp")
	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	@Column(name = "quality")
	public int getQuality() {
		return quality;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}

	@Column(name = "total_exp")
	public int getTotal_exp() {
		return total_exp;
	}

	public void setTotal_exp(int total_exp) {
		this.total_exp = total_exp;
	}

	private String property;

	@Column(name = "property")
	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	/** 属性串 "[type,value&...]" 中该类型的值, 没有为0 */
	public int getPropertyByType(byte type) {
		// Works like Pet.getProperty: each call reparses property and returns at the first key
		// equal to type, so a duplicated type yields only its first value, and a type absent from
		// every entry gives 0.
		for (ServiceUtils.ParamInfo info : ServiceUtils.parseParam(property)) {
			if (info.getKey() == type) {
				return info.getValue();
			}
		}
		return 0;
	}
}
