/*
 * Configuration row from table tab_randomname pairing a name column of length 8 with a type column
 * flagged @CacheKey.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_randomname")
@BeanInfo(loadtype = 0)
public class RandomName extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String name;
	/**
	 * Boxed Short, so it stays null until set. Unboxing a null value throws NullPointerException.
	 */
	private Short type;

	@Basic
	@Column(name = "name", length = 8)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Basic
	@CacheKey
	@Column(name = "type", precision = 5)
	public Short getType() {
		return type;
	}

	public void setType(Short type) {
		this.type = type;
	}

}
