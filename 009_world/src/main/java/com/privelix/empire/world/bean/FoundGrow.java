/*
 * Maps a row of tab_found_grow to a bean that pairs an integer level with a diamond string, both
 * bound through their getters. The string is kept unparsed, and the class does no level matching
 * itself.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_found_grow")
@BeanInfo(loadtype = 0)
public class FoundGrow extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int level;
	private String diamond;

	@Column(name = "level")
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	@Column(name = "diamond")
	public String getDiamond() {
		return diamond;
	}

	public void setDiamond(String diamond) {
		this.diamond = diamond;
	}
}
