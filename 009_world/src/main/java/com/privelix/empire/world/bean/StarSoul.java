/*
 * JPA entity for tab_star_soul rows linking a star value and a starSoul value to cost and property
 * strings. Both strings are kept as raw column text, and this class does not parse or check them.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_star_soul")
@BeanInfo(loadtype = 0)
public class StarSoul extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int star;
	private int starSoul;
	private String cost;
	private String property;

	@Column(name = "star")
	public int getStar() {
		return star;
	}

	public void setStar(int star) {
		this.star = star;
	}

	@Column(name = "star_soul")
	public int getStarSoul() {
		return starSoul;
	}

	public void setStarSoul(int starSoul) {
		this.starSoul = starSoul;
	}

	@Column(name = "cost")
	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	@Column(name = "property")
	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}
}
