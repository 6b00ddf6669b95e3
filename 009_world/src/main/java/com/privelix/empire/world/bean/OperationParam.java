/*
 * Maps a row of tab_operation_param, a named value string with an is_push flag, as a cached
 * entity.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_operation_param")
@BeanInfo(loadtype = 0)
public class OperationParam extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String value;
	private boolean isPush;
	private String name;

	@Column(name = "value")
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Named getIsPush rather than isPush, so the JavaBeans property is isPush and matches
	 * setIsPush; renaming one method without the other splits the pair that JPA binds to is_push.
	 */
	@Column(name = "is_push")
	public boolean getIsPush() {
		return isPush;
	}

	public void setIsPush(boolean isPush) {
		this.isPush = isPush;
	}

	@Column(name = "name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
