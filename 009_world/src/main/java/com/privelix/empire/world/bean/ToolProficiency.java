/*
 * JPA entity for tab_tool_proficiency rows, each pairing a proficiency amount with a level. The
 * class holds the pair and performs no lookup or comparison itself.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_tool_proficiency")
@BeanInfo(loadtype = 0)
public class ToolProficiency extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int proficiency;
	private int level;

	@Column(name = "proficiency")
	public int getProficiency() {
		return proficiency;
	}

	public void setProficiency(int proficiency) {
		this.proficiency = proficiency;
	}

	@Column(name = "level")
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
