/*
 * Maps a row of tab_badge to a bean with a cost string, a level, an integer add_attribute value
 * and a type, each bound to a column through its getter. It has no logic, so the cost string stays
 * unparsed here.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_badge")
@BeanInfo(loadtype = 0)
public class Badge extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String cost;
	private int level;
	private int addAttribute;
	/**
	 * Because this is a byte, type values must fit in a byte's range of -128 to 127.
	 */
	private byte type;

	@Column(name = "cost")
	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	@Column(name = "level")
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	@Column(name = "add_attribute")
	public int getAddAttribute() {
		return addAttribute;
	}

	public void setAddAttribute(int addAttribute) {
		this.addAttribute = addAttribute;
	}

	@Column(name = "type")
	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}
}
